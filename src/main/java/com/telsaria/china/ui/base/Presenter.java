/*
 * Delivers view commands from a presenter to one attached view at a time. attach subscribes the
 * view through a single-subscriber observable whose State holds the subscriber, queued commands
 * and an unsubscribed flag. Commands posted with no view attached wait in the queue and are
 * replayed on the next attach. Sticky commands are kept and replayed on every attach while they
 * report alive. Views attached while another is attached wait in order and take over when the
 * current one detaches.
 */
package com.telsaria.china.ui.base;

import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.brooth.jeta.eventbus.SubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Presenter<V> {

    protected Logger logger;
    protected boolean isAttached;
    /**
     * Views that called attach while another view held the subscription, in the order they
     * arrived.
     */
    private List<V> awaitViews = Lists.newArrayList();
    protected final SubscriptionHandler subscriptionHandler;
    protected final ViewCommandsObservable<V> observable;
    private Subscription viewSubscription;


    public Presenter() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        // The bus subscription lasts from construction until finish, independent of view
        // attachment.
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        observable = ViewCommandsObservable.create();
    }

    protected Observable<ViewCommand<V>> getObservable() {
        // Buffers commands if the view lags, and keeps both subscribing (State.call) and delivery
        // (run on the view) on the main thread.
        return observable
                .onBackpressureBuffer()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void attach(V view) {
        logger.d("attach (isAttached = %s)", isAttached);
        // Only one view may hold the subscription; a second attach queues its view instead of
        // replacing the first.
        if (isAttached) {
            awaitViews.add(view);
        } else {
            // Clears the flag left by a previous detach; otherwise State.call would drop the new
            // subscriber and nothing would be delivered.
            observable.startSubscription();
            viewSubscription = getObservable()
                    .subscribe(new ViewAction<>(view));
            isAttached = true;
        }
    }

    public void detach(V view) {
        logger.d("detach");
        // A view that was only waiting is dropped from the queue; the current subscription is left
        // untouched.
        if (awaitViews.remove(view)) {
            logger.d("removing await to attach view");
        } else {
            isAttached = false;
            observable.unsubscribe();
            if (viewSubscription != null) {
                viewSubscription.unsubscribe();
                viewSubscription = null;
            }
            // Hands over to the earliest waiting view. For example, if A is attached and B and C
            // are waiting, detach(A) attaches B, and C keeps waiting.
            if (!awaitViews.isEmpty()) {
                V awaitView = awaitViews.get(0);
                awaitViews.remove(awaitView);
                attach(awaitView);
            }
        }
    }

    public void finish() {
        // Releases the bus subscription made in the constructor; after this, the presenter no
        // longer receives bus events.
        subscriptionHandler.unregisterAll();
    }

    public interface ViewCommand<V> {
        void run(V v);
    }

    /**
     * A command that stays queued and is replayed on each attach until alive() returns false.
     */
    public interface StickyViewCommand<V> extends ViewCommand<V> {
        boolean alive();
    }

    public static class ViewAction<V> implements Action1<ViewCommand<V>> {
        protected V view;

        public ViewAction(V view) {
            this.view = view;
        }

        @Override
        public void call(ViewCommand<V> viewAction) {
            viewAction.run(view);
        }
    }

    public static class ViewCommandsObservable<V> extends Observable<ViewCommand<V>> {
        protected final State<V> state;

        public static <V> ViewCommandsObservable<V> create() {
            State<V> state = new State<>();
            return new ViewCommandsObservable<>(state);
        }

        private ViewCommandsObservable(State<V> state) {
            super(state);
            this.state = state;
        }

        /**
         * Delivers only when a view is subscribed; otherwise the command is dropped and false
         * tells the caller it was not delivered.
         */
        public boolean run(ViewCommand<V> action) {
            if (state.subscriber != null) {
                state.subscriber.onNext(action);
                return true;
            } else {
                return false;
            }
        }

        /**
         * With no subscriber, the command is queued and sent once on the next subscription, then
         * removed.
         */
        public void post(ViewCommand<V> action) {
            if (state.subscriber != null) {
                state.subscriber.onNext(action);
            } else {
                state.waitingCommands.add(action);
            }
        }

        /**
         * A sticky command is queued even when it is delivered now, so it is replayed on later
         * attaches; a dead one is neither sent nor stored.
         */
        public void post(StickyViewCommand<V> action) {
            if (action.alive()) {
                if (state.subscriber != null) {
                    state.subscriber.onNext(action);
                }
                state.waitingCommands.add(action);
            }
        }

        public void startSubscription() {
            state.unsubscribed = false;
        }

        public void unsubscribe() {
            // The flag also covers a subscribe still scheduled on the main thread, so a late
            // State.call installs nothing.
            state.unsubscribed = true;
            state.subscriber = null;
        }

        public Subscriber<? super ViewCommand<V>> getSubscriber() {
            return state.subscriber;
        }

        /**
         * Serves as the observable's subscribe function and holds all delivery state, shared by
         * run, post and each subscription.
         */
        private static class State<V> implements OnSubscribe<ViewCommand<V>> {

            private Subscriber<? super ViewCommand<V>> subscriber;
            private boolean unsubscribed = false;

            private List<ViewCommand<V>> waitingCommands = new ArrayList<>();

            @Override
            public void call(Subscriber<? super ViewCommand<V>> subscriber) {
                if (unsubscribed) {
                    this.subscriber = null;
                    return;
                }

                // Only one subscriber is kept; a newer one replaces the previous one, which then
                // receives no more commands.
                if (this.subscriber != null) {
                    MetaHelper.loggerProvider().get().e("Multiple subscribers are not allowed. Previous one would be overridden.");
                }
                this.subscriber = subscriber;
                Iterator<ViewCommand<V>> iterator = waitingCommands.iterator();
                while (iterator.hasNext()) {
                    ViewCommand<V> next = iterator.next();
                    // Example: queue [plain P, sticky S alive]. On subscribe, P is sent and
                    // removed, while S is sent and kept for the next attach.
                    if (next instanceof StickyViewCommand) {
                        StickyViewCommand<V> stickyAction = (StickyViewCommand<V>) next;
                        if (stickyAction.alive()) {
                            subscriber.onNext(stickyAction);
                        }
                        // alive() is asked again after delivery, so a command that ends itself
                        // while running is removed at once.
                        if (!stickyAction.alive()) {
                            iterator.remove();
                        }
                    } else {
                        subscriber.onNext(next);
                        iterator.remove();
                    }
                }
            }
        }
    }
}
