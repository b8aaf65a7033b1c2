/*
 * Shows a list of serializable items loaded by a LoadCollectionAction, switching between a
 * ListView inside a SwipeRefreshLayout and a message panel for the loading, empty and failure
 * states. A load can start from onRefresh, refreshData, loadData or the auto-refresh timer. Each
 * goes to doLoadData and then to the adapter's refresh, which runs the action on a new thread.
 * Back on the main thread, refresh merges the result into the shared data list, and
 * onLoadDataComplete picks the view update and hook methods from a LoadDataResult. Taps, long taps
 * and contextual menu actions are published on the bus as events whose id is eventScope. The
 * views, logger and injected helpers must be set before initViews runs, and the action must be set
 * before the first load.
 */
package com.telsaria.china.ui.fragments.list;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.telsaria.china.R;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnItemOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.brooth.jeta.eventbus.BaseMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Фрагмент представляющий из себя список.
 * Умеет отображать сообщения пользователю (пустой список, ошибка загрузки и т.д.).
 * Данные загружает через предоставленный Action и отображает при помощи ListView.
 * Поддерживает действие Swipe to refresh.
 * Также поддерживает отображение и взаимодействие с контекстными меню.
 */
public abstract class CollectionFragment<T extends Serializable> extends ChinaFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Разметка фрагмента.
     */
    protected int layoutResId = R.layout.fragment__collection;

    /**
     * Отображается, когда список пустой.
     */
    protected int emptyListMessageString = R.string.collectionFragment_emptyMsg;

    /**
     * Когда список находится в состоянии "Загрузка данных".
     */
    protected int loadingMessageString = R.string.collectionFragment_loadingMsg;

    /**
     * При неудачной загрузке данных.
     */
    protected int loadingMsgFailedMsgString = R.string.collectionFragment_loadingMsgFailedMsg;

    /**
     * Name given to the background thread that runs the load action in
     * LoadCollectionAdapter.refresh.
     */
    protected String loaderThreadName = "collection-loader";

    /**
     * Является ли список расширяемым, т.е. при обновлении
     * новые данные добавляются в начало списка.
     */
    protected boolean isDynamicCollection;

    /**
     * Разрешено ли обновление свайпом.
     */
    protected boolean swipeEnable = true;

    /**
     * Область видимости ивентов
     */
    protected int eventScope = 0;

    /**
     * Created in initViews through createAdapter and null until then, so doLoadData and
     * showDataOrEmptyMessage need initViews to have run first.
     */
    protected LoadCollectionAdapter adapter = null;

    /**
     * Собственно список.
     */
    protected ListView listView;

    /**
     * Обёртка списка для обновления свайпом.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Отображает сообщения пользователю.
     */
    protected TextView messageTextView;

    /**
     * Контейнер сообщения, тоже позволяет обновить список свайпом.
     */
    protected SwipeRefreshLayout messageLayout;

    /**
     * Данные загружаются посредством action и хранятся здесь.
     */
    protected ArrayList<T> data;

    /**
     * Action который используется для загрузки данных в список.
     */
    protected LoadCollectionAction<T> action = null;

    /**
     * Нужен чтобы при обновлении списка восстанавливать
     * положение скролла относительно этого объекта.
     */
    protected T topVisibleEntityBeforeRefresh = null;

    /**
     * Non-null only while the contextual action bar is shown. It is set in startActionModeListItem
     * and reset to null in ActionModeCallback.onDestroyActionMode.
     */
    protected ActionMode actionMode;

    /**
     * Runs the load action on the loader thread. It is injected, and stays unset unless the
     * injection scope is ChinaAppScope.
     */
    protected ActionExecutor actionExecutor;

    protected UiUtils uiUtils;

    protected Logger logger;


    /**
     * isDynamicCollection decides whether a swipe refresh on a non-empty list adds new items at
     * the front instead of replacing the list.
     */
    protected CollectionFragment(boolean isDynamicCollection) {
        this.isDynamicCollection = isDynamicCollection;
    }

    protected CollectionFragment(boolean isDynamicCollection, boolean swipeEnable) {
        this(isDynamicCollection);
        this.swipeEnable = swipeEnable;
    }

    protected CollectionFragment(boolean isDynamicCollection, LoadCollectionAction<T> action) {
        this(isDynamicCollection);
        this.action = action;
    }

    protected CollectionFragment(boolean isDynamicCollection, LoadCollectionAction<T> action, boolean swipeEnable) {
        this(isDynamicCollection, swipeEnable);
        this.action = action;
    }

    protected CollectionFragment(boolean isDynamicCollection, int layout) {
        this(isDynamicCollection);
        this.layoutResId = layout;
    }

    protected CollectionFragment(boolean isDynamicCollection, int layout, boolean swipeEnable) {
        this(isDynamicCollection, swipeEnable);
        this.layoutResId = layout;
        this.swipeEnable = swipeEnable;
    }

    protected CollectionFragment(boolean isDynamicCollection, LoadCollectionAction<T> action, int layout) {
        this(isDynamicCollection, action);
        this.layoutResId = layout;
    }

    /**
     * The constructors chain so that each argument is set on top of the field defaults. An action
     * left out here can be supplied later with setAction, but it must be set before any load runs.
     */
    protected CollectionFragment(boolean isDynamicCollection, LoadCollectionAction<T> action, int layout, boolean swipeEnable) {
        this(isDynamicCollection, action, swipeEnable);
        this.layoutResId = layout;
    }

    @Override
    protected void initRetains() {
        // data starts as an empty list, so the isEmpty checks in initViews and onRefresh work
        // before the first load.
        data = new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false);
    }

    /**
     * Non-null while auto refresh runs. startAutoRefresh requires it to be null, and onDestroyView
     * cancels and clears it, so the timer can be started again once the view is recreated.
     */
    protected Timer autoRefreshTimer = null;

    protected boolean autoRefreshInBackground = true; //if true data will be refreshed even when this fragment is on background

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (autoRefreshTimer != null) {
            logger.d("stopping auto refresh timer");

            autoRefreshTimer.cancel();
            autoRefreshTimer = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both the list wrapper and the message panel get the same colours, enabled state and
        // listener, so a swipe on either one calls onRefresh.
        initSwipeRefreshLayout(swipeRefreshLayout);
        initSwipeRefreshLayout(messageLayout);
        // createAdapter lets subclasses supply their own LoadCollectionAdapter subclass.
        final LoadCollectionAdapter adapter = this.adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemOneClickAdapter() {
            @Override
            public void onItemOneClick(AdapterView<?> parent, View view, int position, long id) {
                // Publishes the tapped entity in an OnCollectionItemClickEvent whose id is
                // eventScope, together with the fragment tag.
                T object = CollectionFragment.this.adapter.getEntity(position);
                MetaHelper.bus().publish(new OnCollectionItemClickEvent<>(CollectionFragment.this, object, eventScope));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                T object = CollectionFragment.this.adapter.getEntity(position);
                CollectionFragment.OnCollectionItemLongClickEvent event = new CollectionFragment.OnCollectionItemLongClickEvent(CollectionFragment.this, object, eventScope);
                MetaHelper.bus().publish(event);
                // Returns the handled flag the event holds once publish returns. A subscriber that
                // calls setHandled by then marks the long click as consumed; otherwise the
                // ListView treats it as unhandled.
                return event.isHandled();
            }
        });
        // A new or empty list shows the empty-list message instead of a blank ListView.
        if (data.isEmpty()) showNoDataMessage();
    }

    protected LoadCollectionAdapter createAdapter() {
        return new LoadCollectionAdapter();
    }

    @Override
    public void onRefresh() {
        boolean dataNotEmpty = !data.isEmpty();
        // Example: a dynamic collection with 10 items calls doLoadData(true, true), which adds
        // items at the front without any message. An empty list calls doLoadData(false, false),
        // which replaces the list and shows the loading message. A non-dynamic list with items
        // replaces its data silently.
        doLoadData(isDynamicCollection && dataNotEmpty, dataNotEmpty);
    }

    public void refreshData() {
        // A visible, full replacement whatever the value of isDynamicCollection.
        doLoadData(false, false);
    }

    public void loadData() {
        // append is true, but refresh sets a load-after item only when data is non-empty. With an
        // empty list, a non-empty result still goes through the append branch and is inserted at
        // index 0.
        doLoadData(true, false);
    }


    /**
     * @param append если true, новые данные добавляются в начало списка, а не заменяют его
     * @param silent если true, пользователю не показываются сообщения о загрузке и её результате.
     */
    protected void doLoadData(boolean append, boolean silent) {
        logger.d("loading data... (append = %b, silent = %b)",
                append, silent);

        // Only a visible load shows the loading message and the spinner; a silent load leaves the
        // current view as it is. The spinner is started only if a swipe has not already started
        // it.
        if (!silent) {
            showDataLoadingMessage();
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
        // Remembers the first visible entity so that onDataAppended can scroll back to it after
        // new items are inserted above it.
        if (!data.isEmpty()) {
            topVisibleEntityBeforeRefresh = adapter.getEntity(
                    listView.getFirstVisiblePosition());
        }
        // The result arrives later, on the main thread, in onLoadDataComplete.
        adapter.refresh(append, silent);
    }

    /**
     * Метод запускающий таймер с обновление данных в списке.
     * autoRefreshInBackground - обновление будет происходить, даже
     * если фрагмент не на экране.
     */
    protected void startAutoRefresh(final boolean silent, long initialDelay,
                                    long period, String timerName) {
        logger.d("starting auto refresh timer with delay = %d, period = %d", initialDelay,
                period);
        // Throws IllegalStateException while a timer is already running.
        Preconditions.checkState(autoRefreshTimer == null, "already started");

        // The Timer runs ticks on its own thread named timerName. initialDelay and period are in
        // milliseconds.
        autoRefreshTimer = new Timer(timerName);
        autoRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips the tick when the fragment is detached, or when delegator reports this is
                // not the top activity and background refresh is off.
                if (!isAdded()) return;
                if (!delegator.isTopActivity() && !autoRefreshInBackground) return;

                //timer runs on timer_thread but we need to run
                //doLoadData on ui then
                FragmentActivity activity = getActivity();
                // isAdded is checked again on the UI thread because the fragment can detach
                // between the tick and this Runnable. Timer loads always replace the data and
                // never append.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        doLoadData(false, silent);
                    }
                });
            }
        }, initialDelay, period);
    }

    /**
     * Вызывается после попытки загрузить данные.
     * Обработка результата загрузки данных.
     */
    @SuppressWarnings("unchecked")
    protected void onLoadDataComplete(LoadDataResult status, boolean silent) {
        logger.d("loading complete. result = %s", status.toString());

        // Both spinners are stopped whatever the result, since the swipe may have started on
        // either layout.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (messageLayout.isRefreshing()) messageLayout.setRefreshing(false);
        // Silent loads skip the message methods but still call the hook methods, so subclasses see
        // every outcome. For DATA_CHANGED and NEW_DATA_APPENDED, the hooks update the view
        // themselves.
        switch (status) {
            case NO_DATA_APPENDED:
                if (!silent) {
                    showNoDataAppendedMessage();
                }
                onNoDataAppended();
                break;
            case NO_DATA_CHANGED:
                if (!silent) {
                    showDataOrEmptyMessage();
                }
                onNoDataChanged();
                break;
            case FAILED:
                if (!silent) {
                    showLoadDataFailedMessage();
                }
                onLoadDataFailed();
                break;
            case DATA_CHANGED:
                onDataChanged();
                break;
            case NEW_DATA_APPENDED:
                onDataAppended();
                break;
            default:
                throw new IllegalArgumentException("can't handle " + status);
        }
    }

    /**
     * Вызывается когда данные в списке полностью
     * заменяются новыми.
     */
    protected void onDataChanged() {
        // Shows the list, or the empty-list message if the new data is empty.
        showDataOrEmptyMessage();
    }

    /**
     * Вызывается когда к данным в начало списка добавились новые.
     * Восстанавливает положение скролла.
     */
    protected void onDataAppended() {
        showData();
        if (topVisibleEntityBeforeRefresh != null) {
            // indexOf uses equals, so scroll restore depends on T's equals. The index is -1 when
            // the entity is no longer in data. setSelectionFromTop then places it 50 pixels below
            // the list's top.
            int position = adapter.getEntityIndex(topVisibleEntityBeforeRefresh);
            listView.setSelectionFromTop(position, 50);
        }
    }

    /**
     * Вызывается, когда загруженные данные
     * совпали с уже отображаемыми.
     */
    protected void onNoDataChanged() {
    }

    protected void onNoDataAppended() {
    }

    protected void onLoadDataFailed() {
    }

    protected void showNoDataAppendedMessage() {
        showDataOrEmptyMessage();
    }

    /**
     * Runs on the main thread after data has been modified and before the adapter notifies the
     * ListView, so a subclass can reorder or filter data in place.
     */
    protected void processDataAfterChange() {
    }

    protected void showNoDataMessage() {
        showMessage(emptyListMessageString);
    }

    protected void showLoadDataFailedMessage() {
        // Nothing is shown once the fragment is detached.
        if (!isAdded()) return;
        uiUtils.showToast(loadingMsgFailedMsgString, Toast.LENGTH_SHORT);

        /*
        Показываем список сверху, даже если загрузка данных не удалась
        потому что там могут находиться показанные ранее данные.
        */
        showDataOrEmptyMessage();
    }

    protected void showDataLoadingMessage() {
        showMessage(loadingMessageString);
    }

    protected void showDataOrEmptyMessage() {
        // adapter.getCount is data.size(), so this follows the current data list.
        if (adapter.getCount() == 0) {
            showNoDataMessage();
        } else {
            showData();
        }
    }

    protected void showData() {
        // showData and showMessage swap the list wrapper and the message panel, keeping one of the
        // two visible; they change visibility only when the other one is showing.
        if (messageLayout.getVisibility() == View.VISIBLE) {
            messageLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void showMessage(int messageStringResId) {
        if (messageLayout.getVisibility() == View.GONE) {
            messageLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        messageTextView.setText(messageStringResId);
    }

    protected void initSwipeRefreshLayout(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(
                R.color.swipe_refresh_progress_color_first,
                R.color.swipe_refresh_progress_color_second,
                R.color.swipe_refresh_progress_color_third,
                R.color.swipe_refresh_progress_color_fourth
        );
        // swipeEnable is read when this runs in initViews; setSwipeEnable later changes only
        // swipeRefreshLayout.
        layout.setEnabled(swipeEnable);
        layout.setOnRefreshListener(this);
    }

    protected void scrollDown() {
        // Selects position data.size() - 1, the last item.
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * Метод для подклассов, создаёт представление
     * элемента data для показа пользователю.
     */
    public abstract
    View getItemView(LayoutInflater inflater, T item, View convertView, ViewGroup parent);

    protected void setAction(LoadCollectionAction<T> loadAction) {
        this.action = loadAction;
    }

    /**
     * Toggles the selection of position and keeps the action mode in step: the mode starts with
     * the first selected item and finishes when none remain. With singleChanging, tapping an
     * unselected item first clears the others, so one item stays selected. Tapping the selected
     * item deselects it and ends the mode. The title shows the selected count through the
     * selectedItemFormat string.
     */
    protected void startActionModeListItem(int position, int actionModeResourceId, boolean singleChanging) {
        FragmentActivity activity = getActivity();
        // startSupportActionMode exists only on AppCompatActivity, so any other host activity
        // throws at once.
        if (!(activity instanceof AppCompatActivity)) {
            throw new IllegalStateException("this activity must be extended from ActionBarActivity");
        }

        if (singleChanging && !adapter.getSelectedItemsIds().get(position)) {
            adapter.removeSelection();
        }

        adapter.toggleSelection(position);

        boolean somethingSelected = adapter.getSelectedCount() > 0;
        if (somethingSelected && actionMode == null) {
            actionMode = ((AppCompatActivity) activity).startSupportActionMode(
                    new ActionModeCallback(actionModeResourceId)
            );
        } else if (!somethingSelected && actionMode != null) {
            // Finishing the mode calls onDestroyActionMode, which clears the selection and sets
            // actionMode back to null.
            actionMode.finish();
        }

        if (actionMode != null) {
            actionMode.setTitle(String.format(getString(R.string.collectionFragment_selectedItemFormat),
                    adapter.getSelectedCount()));
        }
    }

    public void setSwipeEnable(boolean enable) {
        this.swipeEnable = enable;
        swipeRefreshLayout.setEnabled(enable);
    }


    /**
     * Serves the fragment's data list to the ListView by position and tracks which positions are
     * selected; refresh is its only path that changes data.
     */
    protected class LoadCollectionAdapter extends BaseAdapter {
        /**
         * Keys are list positions, and a key that is present means selected. The selection is
         * reset by assigning a new instance rather than by clearing this one.
         */
        private SparseBooleanArray selectedItemsIds = new SparseBooleanArray();

        public void refresh(final boolean append, final boolean silent) {
            Observable.fromCallable(new Callable<LoadDataContext<T>>() {
                @Override
                public LoadDataContext<T> call() {
                    //
                    // executed on background thread
                    //

                    Thread.currentThread().setName(loaderThreadName);

                    // Tells the action how many items are already shown. For appends it also
                    // passes the current front item as the point after which to load.
                    action.setSize(data.size());
                    if (append && !data.isEmpty()) {
                        action.setLoadAfterItem(getLoadAfterItem());
                    }
                    // This local shadows the field. The executor's result goes to the main thread
                    // in a LoadDataContext, together with the flags of this call.
                    Collection<T> data = actionExecutor.execute(action);

                    return new LoadDataContext<>(append, silent, data);
                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoadDataContext<T>>() {
                        @Override
                        public void call(LoadDataContext<T> ctx) {
                            //
                            // executed on the main thread
                            //

                            if (!isAdded()) return;

                            boolean append = ctx.append;
                            boolean silent = ctx.silent;
                            Collection<T> result = ctx.data;
                            // A null collection from the action counts as FAILED, and the existing
                            // data stays as it was.
                            if (result == null) {
                                onLoadDataComplete(LoadDataResult.FAILED, silent);
                                return;
                            }

                            LoadDataResult status;
                            boolean notify = true;
                            // Example: appending 3 new items to 10 shown gives 13 items, with the
                            // new ones at indices 0 to 2 and status NEW_DATA_APPENDED. An empty
                            // result gives NO_DATA_APPENDED, and nothing is redrawn.
                            if (append) {
                                if (!result.isEmpty()) {
                                    status = LoadDataResult.NEW_DATA_APPENDED;
                                    data.addAll(0, result);
                                } else {
                                    status = LoadDataResult.NO_DATA_APPENDED;
                                    notify = false;
                                }
                            } else if (!compare(data, result)) {
                                status = LoadDataResult.DATA_CHANGED;
                                data.clear();
                                data.addAll(result);
                            } else {
                                status = LoadDataResult.NO_DATA_CHANGED;
                                notify = false;
                            }
                            // Any change resets the selection and ends action mode, because
                            // selection keys are positions that may no longer point at the same
                            // items.
                            if (notify) {
                                processDataAfterChange();
                                selectedItemsIds = new SparseBooleanArray();
                                if (actionMode != null) actionMode.finish();
                                notifyDataSetChanged();
                            }
                            onLoadDataComplete(status, silent);
                        }
                    });
        }

        /**
         * Appends insert at the front, so index 0 holds the newest item. Subclasses may override
         * this to pick another anchor.
         */
        protected T getLoadAfterItem() {
            return data.get(0);
        }

        public T getEntity(int position) {
            return data.get(position);
        }

        public int getEntityIndex(T item) {
            return data.indexOf(item);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions; a data change clears the selection, whose keys are positions
            // too.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Item views come from the subclass's getItemView, which decides whether to reuse
            // convertView.
            return getItemView(getActivity().getLayoutInflater(), getEntity(position),
                    convertView, parent);
        }

        /**
         * selectView stores only true entries and deletes deselected ones, so getSelectedCount can
         * simply return size().
         */
        public void toggleSelection(int position) {
            selectView(position, !selectedItemsIds.get(position));
        }

        public void removeSelection() {
            selectedItemsIds = new SparseBooleanArray();
            notifyDataSetChanged();
        }

        public void selectView(int position, boolean value) {
            if (value) selectedItemsIds.put(position, true);
            else selectedItemsIds.delete(position);
            notifyDataSetChanged();
        }

        public int getSelectedCount() {
            return selectedItemsIds.size();
        }

        public SparseBooleanArray getSelectedItemsIds() {
            return selectedItemsIds;
        }
    }


    /**
     * Inflates the given menu into the contextual bar and turns a menu tap into one
     * OnActionItemClickEvent that carries the selected entities.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        private int menuResourceId;

        public ActionModeCallback(int menuResourceId) {
            this.menuResourceId = menuResourceId;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(menuResourceId, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            SparseBooleanArray selected = adapter.getSelectedItemsIds();
            List<T> selectedItems = new ArrayList<>();
            // Builds the item list from the selection keys, in the SparseBooleanArray's ascending
            // key order.
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    selectedItems.add(adapter.getEntity(selected.keyAt(i)));
                }
            }
            OnActionItemClickEvent event = new OnActionItemClickEvent<>(
                    CollectionFragment.this, selectedItems, item.getItemId());
            // Replaces the id, which the constructor set to the menu item id, with eventScope to
            // match the other events. The menu id stays available through getActionId.
            event.setScope(eventScope);
            MetaHelper.bus().publish(event);

            // Finishing the mode calls onDestroyActionMode, which clears the selection.
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.removeSelection();
            actionMode = null;
        }
    }

    /**
     * Carries the result and the two flags from the loader thread to the main-thread subscriber,
     * so the callback uses the flags of the call that produced this result.
     */
    private static class LoadDataContext<T> {
        private boolean append = false;
        private boolean silent = false;
        private Collection<T> data = null;

        private LoadDataContext(boolean append, boolean silent, Collection<T> data) {
            this.append = append;
            this.silent = silent;
            this.data = data;
        }
    }

    public static class OnCollectionItemClickEvent<T> extends BaseMessage {
        private CollectionFragment fragment;
        private T item;

        public OnCollectionItemClickEvent(CollectionFragment fragment, T object, int id) {
            super(id, fragment.getTag());
            this.fragment = fragment;
            this.item = object;
        }

        public CollectionFragment getFragment() {
            return fragment;
        }

        public T getItem() {
            return item;
        }
    }

    /**
     * A subscriber calls setHandled to claim the long click; the list's listener reads the flag
     * back after publishing.
     */
    public static class OnCollectionItemLongClickEvent<T> extends BaseMessage {
        private boolean handled = false;
        private CollectionFragment fragment;
        private T item;

        public OnCollectionItemLongClickEvent(CollectionFragment fragment, T item, int id) {
            super(id, fragment.getTag());
            this.fragment = fragment;
            this.item = item;
        }

        public CollectionFragment getFragment() {
            return fragment;
        }

        public T getItem() {
            return item;
        }

        public boolean isHandled() {
            return handled;
        }

        public void setHandled() {
            this.handled = true;
        }
    }

    public static class OnActionItemClickEvent<T> extends BaseMessage {
        private CollectionFragment fragment;
        private List<T> items;
        private int actionId;

        public OnActionItemClickEvent(CollectionFragment fragment, List<T> items, int actionId) {
            super(actionId, fragment.getTag());
            this.fragment = fragment;
            this.items = items;
            this.actionId = actionId;
        }

        public CollectionFragment getFragment() {
            return fragment;
        }

        public List<T> getItems() {
            return items;
        }

        public int getActionId() {
            return actionId;
        }

        public void setScope(int scope) {
            this.id = scope;
        }
    }


    /**
     * Outcome of one load. It is chosen in LoadCollectionAdapter.refresh and dispatched in
     * onLoadDataComplete.
     */
    protected enum LoadDataResult {
        FAILED,
        NO_DATA_APPENDED,
        NO_DATA_CHANGED,
        DATA_CHANGED,
        NEW_DATA_APPENDED
    }

    /**
     * Decides whether a replace load changed anything. By default, the lists must have the same
     * size and equal elements in the same order; subclasses may override this.
     */
    protected boolean compare(Collection<T> data, Collection<T> newData) {
        return Iterables.elementsEqual(data, newData);
    }
}
