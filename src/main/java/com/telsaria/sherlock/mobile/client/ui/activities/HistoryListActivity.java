/*
 * Hosts the booking history list and its headless action-menu fragment, routes search text and
 * item actions to them, and produces map snapshots for list rows. Snapshot requests go into an
 * ordered queue keyed by booking, and one chain of handler posts works through it. Each job moves
 * an off-screen map fragment to the booking's route, waits for the map to load, takes a snapshot,
 * removes that booking from the queue and posts the next one. The map fragment exists only while
 * the activity is resumed: onPause removes it, and the next request made while resumed creates a
 * new one. Jobs poll every 200 ms until that happens.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.common.collect.Maps;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import java.util.LinkedHashMap;

public class HistoryListActivity extends BaseFragmentActivity implements
        HistoryActionMenuFragment.HistoryActionMenuListener, SearchToolbarView.OnQueryTextListener,
        HistoryListAdapter.JobItemActionsPerformer, HistoryListAdapter.MapSnapshotProvider {

    //<editor-fold desc="Fields">
    protected Logger logger;

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs it, so every
     * queued job runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Pending snapshot jobs keyed by booking; the iterator returns the oldest entry first, and
     * that entry stays at the head until its snapshot is delivered. Putting a booking that is
     * already queued replaces its job but keeps its place, because re-inserting a key does not
     * change a LinkedHashMap's insertion order.
     */
    private LinkedHashMap<BookingDetails, Runnable> mapSnapshotQueue = Maps.newLinkedHashMap();

    /**
     * True while a job is posted or a map is being prepared, so new requests only enqueue instead
     * of starting a second chain.
     */
    private boolean isGettingSnapshot = false;
    /**
     * Set in onResume and cleared in onPause; a map fragment is created only while this is true.
     */
    private boolean resumed = false;

    private HistoryListFragment historyListFragment;
    private HistoryActionMenuFragment actionMenuFragment;
    /**
     * Map used only for snapshots. It is null before the first request and after each onPause.
     */
    private BookingItemPreviewMapFragment mapFragment;

    /**
     * Assigned by the metacode's view lookup, not in this class.
     */
    protected SearchToolbarView searchToolbarView;
    //</editor-fold>

    //<editor-fold desc="Base Activity Methods">
    @Override
    protected void initViews() {
        // The layout must be set before the toolbar set-up below, because searchToolbarView is
        // looked up in this layout.
        setContentView(R.layout.activity__history_list);
        super.initViews();

        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Search toolbar back button click");
                finish();
            }
        });
    }

    @Override
    protected void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The list fragment is declared in the layout, so it is found by id rather than added
        // here.
        historyListFragment = (HistoryListFragment) fragmentManager.
                findFragmentById(R.id.history_list_fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The action menu has no container and is found by tag, so a fragment the manager restored
        // after recreation is reused instead of a second one being added.
        actionMenuFragment = (HistoryActionMenuFragment) fragmentManager.findFragmentByTag("HISTORY_ACTION_MENU_FRAGMENT");
        if (actionMenuFragment == null) {
            actionMenuFragment = HistoryActionMenuFragment.newInstance();
            transaction.add(actionMenuFragment, "HISTORY_ACTION_MENU_FRAGMENT");
        }
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so that getMapSnapshot calls made during the pause do not
        // create a new map fragment.
        resumed = false;
        super.onPause();
        if (mapFragment != null) {
            logger.i("Remove map fragment");
            // commitNow removes the fragment at once, so jobs already in flight see a null
            // fragment and back off instead of using a map that is being torn down. The queue is
            // kept and resumes once a new fragment is set up.
            getSupportFragmentManager().beginTransaction().remove(mapFragment).commitNow();
            mapFragment = null;
        }
    }
    //</editor-fold>

    @Override
    public void getMapSnapshot(final BookingDetails bookingDetails,
                               final int snapshotWidth,
                               final int snapshotHeight,
                               final GoogleMap.SnapshotReadyCallback callback) {

        // If the activity is not resumed, the request is only queued, and its job keeps polling at
        // 200 ms until a resumed getMapSnapshot call creates the fragment.
        if (mapFragment == null && resumed) {
            setupMapFragment(snapshotWidth, snapshotHeight);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The fragment can be removed between any two asynchronous steps, so each callback
                // checks it again before touching it.
                if (!mapStateResumed()) return;
                mapFragment.updateRoute(bookingDetails, snapshotWidth, snapshotHeight, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if (!mapStateResumed()) return;
                        // Waits for the map to finish loading after the camera moves, so the
                        // snapshot shows the new route rather than a half-drawn map.
                        mapFragment.getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                if (!mapStateResumed()) return;
                                GoogleMap map = mapFragment.getMap();
                                if (map == null) {
                                    // The booking stays at the head of the queue, so the same job
                                    // is retried after 200 ms.
                                    checkSnapshotQueue(200);
                                    return;
                                }
                                // Cleared so a later map load does not take another snapshot for
                                // this booking.
                                map.setOnMapLoadedCallback(null);
                                map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                    @Override
                                    public void onSnapshotReady(Bitmap bitmap) {
                                        callback.onSnapshotReady(bitmap);
                                        //если данные снапшота получены, удаляем его из очереди
                                        mapSnapshotQueue.remove(bookingDetails);
                                        // Zero delay starts the next booking at once; if the queue
                                        // is now empty, the flag is cleared and the next request
                                        // starts a new chain.
                                        checkSnapshotQueue(0);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled camera move leaves the booking queued, so it is retried
                        // after 200 ms.
                        checkSnapshotQueue(200);
                    }
                });


            }

            // On failure this schedules a retry of the head job itself, so callers only need to
            // return.
            private boolean mapStateResumed() {
                if (mapFragment == null || !mapFragment.isResumed()) {
                    checkSnapshotQueue(200);
                    return false;
                }
                return true;
            }
        };

        // A running chain picks this job up once the jobs ahead of it have finished; otherwise a
        // chain is started here.
        mapSnapshotQueue.put(bookingDetails, runnable);
        if (!isGettingSnapshot) {
            checkSnapshotQueue(0);
        }
    }

    /**
     * Creates the hidden map fragment and starts the queue once the map is ready.
     */
    private void setupMapFragment(final int snapshotWidth, final int snapshotHeight) {
        logger.i("setupMapFragment");
        final View mapFragmentView = findViewById(R.id.historyListActivity_mapFragment);
        mapFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the resizing runs only once.
                mapFragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Shifted right by the screen width so the map draws off-screen at exactly the
                // snapshot size.
                mapFragmentView.setTranslationX(AppUtils.getScreenWidth());
                ViewGroup.LayoutParams lp = mapFragmentView.getLayoutParams();
                lp.height = snapshotHeight;
                lp.width = snapshotWidth;
                mapFragmentView.setLayoutParams(lp);
            }
        });
        mapFragment = new BookingItemPreviewMapFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.historyListActivity_mapFragment, mapFragment)
                .commit();

        // Set before the map is ready, so requests that arrive meanwhile only enqueue; onMapReady
        // starts the queue. Jobs still posted for the previous fragment are dropped, so only one
        // chain runs.
        handler.removeCallbacksAndMessages(null);
        isGettingSnapshot = true;
        mapFragment.getMap(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                checkSnapshotQueue(0);
            }
        });
    }

    /**
     * Posts the head job without removing it; only a delivered snapshot removes an entry. An empty
     * queue clears the flag and ends the chain.
     */
    private void checkSnapshotQueue(int delay) {
        if (mapSnapshotQueue.size() > 0) {
            isGettingSnapshot = true;
            Runnable runnable = mapSnapshotQueue.values().iterator().next();
            handler.postDelayed(runnable, delay);
        } else isGettingSnapshot = false;
    }

    @Override
    protected void onDestroy() {
        // Drops posted and queued jobs so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        mapSnapshotQueue.clear();
        super.onDestroy();
    }

    /**
     * Обновляет информацию о брони в списке после возвращения из другой Activity
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // An extra carrying the changed booking updates that row only; a refresh result without
        // data reloads the whole list.
        if (requestCode == C.requests.HISTORY_ITEM_ACTIVITY && resultCode == C.results.REFRESH_DATA) {
            if (data != null) {
                BookingDetails bookingDetails = (BookingDetails) data.getSerializableExtra("BOOKING_HISTORY_ITEM");
                historyListFragment.onItemChanged(bookingDetails);
            } else {
                historyListFragment.refreshData();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBookingHidden(final BookingDetails bookingDetails) {
        historyListFragment.onItemHidden(bookingDetails);
    }

    @Override
    public void onFavouriteBookingCreated(final BookingDetails bookingDetails) {
        historyListFragment.onItemMarkAsFavoriteChanged(bookingDetails);
    }

    @Override
    public void onFavouriteBookingRemoved(final BookingDetails bookingDetails) {
        historyListFragment.onItemMarkAsFavoriteChanged(bookingDetails);
    }

    @Override
    public void onBookingCancelled(final BookingDetails bookingDetails) {
        // A cancellation reloads the list instead of updating one row.
        historyListFragment.refreshData();
    }

    @Override
    public void onBookingRating(final BookingDetails bookingDetails) {
        historyListFragment.onItemRated(bookingDetails);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    //<editor-fold desc="OnQueryTextListener Implementation">
    @Override
    public void onQueryTextSubmit(String query) {
        // Submit and every text change run the same search, so the list filters as the user types.
        historyListFragment.searchHistoryByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        historyListFragment.searchHistoryByText(newText);
    }

    /**
     * An empty list disables the search field. The null check covers calls made before the toolbar
     * has been found.
     */
    public void setAdapterEmptyState(boolean state) {
        if (searchToolbarView != null) {
            searchToolbarView.enableSearch(!state);
        }
    }
    //</editor-fold>

    //<editor-fold desc="JobItemActionsPerformer Implementation">
    @Override
    public void onMoreActionsSelected(BookingDetails bookingDetails) {
        // These item actions are passed on to the action-menu fragment, which is created in
        // initFragments.
        actionMenuFragment.startActionMenuActivity(bookingDetails);
    }

    @Override
    public void getCancellationCharge(BookingDetails bookingDetails) {
        actionMenuFragment.getCancellationCharge(bookingDetails);
    }

    @Override
    public void rateBooking(BookingDetails bookingDetails){
        actionMenuFragment.rateBooking(bookingDetails);
    }

    @Override
    public void quickBooking(BookingDetails bookingDetails, BookingOperationType operationType) {
        actionMenuFragment.quickBooking(bookingDetails, operationType);
    }

    @Override
    public void hideBooking(BookingDetails bookingDetails){
        actionMenuFragment.hideBooking(bookingDetails);
    }

    @Override
    public void createFeedback(BookingDetails bookingDetails){
        actionMenuFragment.createFeedback(bookingDetails);
    }

    @Override
    public void shareBooking(BookingDetails bookingDetails, CustomerType customerType) {
        actionMenuFragment.shareBooking(bookingDetails, customerType);
    }
    //</editor-fold>


}
