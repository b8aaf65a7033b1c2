/*
 * Drives the booking history list as a RecyclerView adapter: it keeps bookings newest first,
 * filters them by a search query and highlights matches, shows swipe-out action buttons for each
 * booking, and loads a map image for each row. Map images are read from a file named after the
 * booking's id and version; on a miss a snapshot is requested, saved in the background and shown.
 * Scrolling near the end asks the load-more listener for another page and then waits. The caller
 * must call setLoaded when that page has arrived, and setFinishPaging(true) once there are no more
 * pages. While a search query is active, paging is paused. The first row created measures the
 * booking info box, and that size is then used for every map image.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.history.SaveMapImageAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.RoundedTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.functions.Action2;

public class HistoryListAdapter extends BaseFilterSwipeAdapter<BookingDetails> {

    /**
     * The map image file name is prefix + booking id + delimiter + version, so a booking whose
     * version changes gets a new file name and a fresh snapshot.
     */
    public static final String MAP_IMAGE_PREFIX = "history_item_";
    public static final String MAP_IMAGE_DELIMITER = "_";
    /**
     * More items are requested once the last visible position is within this many rows of the end;
     * with 40 items, last visible position 35 gives 40 <= 35 + 5, so a request fires.
     */
    private static final int VISIBLE_ITEMS_THRESHOLD = 5;

    /**
     * Nothing in this class assigns these dependencies, yet binding reads logger, prefs and app,
     * and the map fallback uses executor, so they must be set before the first bind.
     */
    protected Application app;
    protected Logger logger;
    protected ActionExecutor executor;
    protected SharedPreferences prefs;
    protected Resources resources;

    /**
     * Receives every action button click; the adapter itself only routes the selected booking to
     * it.
     */
    protected JobItemActionsPerformer jobItemActionsPerformer;
    protected MapSnapshotProvider snapshotProvider;

    /**
     * Zero means the booking info box has not been measured yet; onCreateItemViewHolder fills
     * these in from the first laid-out row.
     */
    protected int mapImageViewHeight = 0;
    protected int mapImageViewWidth = 0;

    /**
     * Set when a load-more request is sent and cleared only by setLoaded, so scroll events between
     * the two send no duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * True while filter holds a non-blank query; paging is paused during that time.
     */
    private boolean isSearching = false;
    /**
     * Set through setFinishPaging; once true, the scroll listener stops checking the position
     * entirely.
     */
    private boolean finishPaging = false;
    /**
     * The last query given to filter; each bind highlights it in the row text, and updateData
     * reapplies it to newly arrived data.
     */
    private String filterQuery;

    private OnLoadMoreHistoryItemsListener onLoadMoreHistoryItemsListener;

    public HistoryListAdapter(JobItemActionsPerformer jobItemActionsPerformer,
                              MapSnapshotProvider snapshotProvider,
                              OnListItemSelectedListener<WrappedEntity<BookingDetails>> onListItemSelectedListener,
                              OnLoadMoreHistoryItemsListener onLoadMoreHistoryItemsListener) {
        super(false, false, onListItemSelectedListener);
        this.jobItemActionsPerformer = jobItemActionsPerformer;
        this.snapshotProvider = snapshotProvider;
        this.onLoadMoreHistoryItemsListener = onLoadMoreHistoryItemsListener;
    }

    /**
     * Adds the load-more scroll listener, so paging works only while this adapter is attached to a
     * RecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is cast directly, so a RecyclerView with any other kind of layout
        // manager fails here with a ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stop requesting more items once paging is finished
                if (!finishPaging) {
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Do not request more items while the user is searching
                    if (onLoadMoreHistoryItemsListener != null && !isSearching) {
                        if (!isLoading &&
                                totalItemCount <= (lastVisibleItemPosition + VISIBLE_ITEMS_THRESHOLD)) {
                            // Counts the finished jobs among all loaded items, ignoring the
                            // current filter, and passes that count to the listener as the size of
                            // history already held.
                            int nonNextContent = Iterables.size(Iterables.filter(unfilteredData, value -> JobHelper.isJobFinished(value.entity)));
                            onLoadMoreHistoryItemsListener.onLoadMoreHistoryItems(nonNextContent);
                            // Stays true until the owner calls setLoaded; if that never happens,
                            // no further page is requested.
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Only version, status, rate and the filter text are compared, so changes to other fields such
     * as favourite are missed by the diff; the in-place update methods below call
     * notifyItemChanged themselves for that reason.
     */
    @Override
    protected boolean areContentsTheSame(WrappedEntity<BookingDetails> oldItem, WrappedEntity<BookingDetails> newItem) {
        return oldItem.entity.version == newItem.entity.version
                && oldItem.entity.status == newItem.entity.status
                && Objects.equal(oldItem.entity.rate, newItem.entity.rate)
                && Objects.equal(oldItem.dataToFilter, newItem.dataToFilter);
    }

    /**
     * Identity rests on the entity's own equals.
     */
    @Override
    protected boolean areItemsTheSame(WrappedEntity<BookingDetails> oldItem, WrappedEntity<BookingDetails> newItem) {
        return oldItem.entity.equals(newItem.entity);
    }

    /**
     * Compares rhs to lhs, so later dates sort first; a booking with a null date would throw here.
     */
    @Override
    public int compare(WrappedEntity<BookingDetails> lhs, WrappedEntity<BookingDetails> rhs) {
        return rhs.entity.date.compareTo(lhs.entity.date);
    }

    /**
     * Copies the favourite flag and name onto the stored instance and refreshes that row directly,
     * because areContentsTheSame does not compare favourite fields.
     */
    public void onItemMarkedAsFavorite(final BookingDetails item) {
        onItemChanged(item, (entity, index) -> {
            entity.favourite = item.favourite;
            entity.favouriteName = item.favouriteName;
            notifyItemChanged(index);
        });
    }

    @Override
    protected String collectDataToFilter(BookingDetails booking) {
        return HistoryViewHelper.collectDataToFilter(booking);
    }

    /**
     * Removes the stored booking equal to the given one; nothing happens if no such booking is
     * present.
     */
    public void onItemHidden(BookingDetails item) {
        onItemChanged(item, (entity, index) -> removeData(Collections.singletonList(entity)));
    }

    /**
     * Copies the rating onto the stored instance in place. Old and new data are then the same
     * object, so the diff would see no change, and the row is refreshed explicitly.
     */
    public void onItemRated(final BookingDetails item) {
        onItemChanged(item, (entity, index) -> {
            entity.rate = item.rate;
            entity.rateSkipped = item.rateSkipped;
            notifyItemChanged(index);
        });
    }

    /**
     * Replaces the stored wrapper with the new booking, or removes it when the booking is now
     * hidden. The filter text is recomputed and lower-cased, so the search keeps matching the
     * updated fields.
     */
    public void onItemChanged(final BookingDetails item) {
        onItemChanged(item, (entity, index) -> {
            if (item.hidden) {
                removeData(Collections.singletonList(entity));
            } else {
                final String dataToFilter = collectDataToFilter(item).toLowerCase();
                WrappedEntity<BookingDetails> wrappedEntity = new WrappedEntity<>(item, dataToFilter);
                data.updateItemAt(index, wrappedEntity);
                notifyItemChanged(index);
            }
        });
    }

    /**
     * Linear search over the visible data. The action runs for the first booking equal to the item
     * and then stops; if nothing matches, nothing runs.
     */
    private void onItemChanged(BookingDetails item, Action2<BookingDetails, Integer> action) {
        for (int index = 0; index < data.size(); index++) {
            BookingDetails entity = data.get(index).entity;
            if (item.equals(entity)) {
                action.call(entity, index);
                break;
            }
        }
    }

    @Override
    public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout__history_list_item, parent, false);

        // The map image box gets its height from the booking info box, so the map lines up with
        // the text beside it.
        final View mapImageView = view.findViewById(R.id.viewHolder_mapImageBox);

        // The first row waits for a global layout so it can read the info box's real size. Rows
        // created before that measurement arrives each register their own listener, and the stored
        // size is taken from whichever one runs last.
        if (this.mapImageViewHeight == 0) {
            final LinearLayout bookingInfoBox = (LinearLayout) view.findViewById(R.id.viewHolder_bookingInfoBox);
            final ViewTreeObserver bookingInfoBoxViewTree = bookingInfoBox.getViewTreeObserver();
            bookingInfoBoxViewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself at once, so the size is read only once per row
                    // and not on every later layout pass.
                    bookingInfoBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mapImageViewHeight =  bookingInfoBox.getHeight();
                    mapImageViewWidth = bookingInfoBox.getWidth();
                    setMapImageViewHeight(mapImageView);
                }
            });
        } else {
            // Once a size is known, later rows apply it just before their first draw, because
            // their layout params exist by then.
            mapImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mapImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    setMapImageViewHeight(mapImageView);
                    return true;
                }
            });
        }

        return new ViewHolder(view);
    }

    /**
     * Only the height is set; the width is left to the item layout.
     */
    private void setMapImageViewHeight(View mapImageView) {
        ViewGroup.LayoutParams layoutParams = mapImageView.getLayoutParams();
        layoutParams.height = mapImageViewHeight;
        mapImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindItemViewHolder(SwipeItemViewHolder holder, int position, int adapterPosition) {
        final ViewHolder itemViewHolder = (ViewHolder) holder;
        // The position indexes the visible data, which is the filtered list, not unfilteredData.
        final BookingDetails bookingDetails = data.get(position).entity;

        itemViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        // Recycled holders keep the buttons of the booking they showed before, so the buttons are
        // rebuilt on every bind.
        updateActionButtons(itemViewHolder.actionButtonLayout, bookingDetails);

        itemViewHolder.moreActionsButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Show more actions button click");
                jobItemActionsPerformer.onMoreActionsSelected(bookingDetails);
            }
        });

        updateDateViews(itemViewHolder.timeTextView, itemViewHolder.dateTextView, bookingDetails.date);

        HistoryViewHelper.updateStatusView(itemViewHolder.statusTextView, bookingDetails.status);

        updateStopListView(itemViewHolder, bookingDetails.getStops(), bookingDetails.routeInfo);

        HistoryViewHelper.updateFavoriteView(itemViewHolder.favouriteTriangleImageView, itemViewHolder.favouriteStarImageView,
                bookingDetails.favourite);

        updateWaitAndReturnView(itemViewHolder, bookingDetails);

        updateDriverImageView(itemViewHolder, bookingDetails);

        updateRateView(itemViewHolder, bookingDetails);

        updateIndicatorView(itemViewHolder, bookingDetails);

        updateAccountImageView(itemViewHolder, bookingDetails);

        // adapterPosition is passed along so the asynchronous snapshot callback can tell whether
        // this holder has since been rebound to another row.
        updateMapImageView(itemViewHolder, bookingDetails, adapterPosition);
    }

    /**
     * The helper fills in the plain text first; that text is then read back and replaced with a
     * copy in which filterQuery is highlighted.
     */
    public void updateDateViews(TextView timeTextView, TextView dateTextView, Date date) {
        HistoryViewHelper.updateDateViews(timeTextView, dateTextView, date);

        timeTextView.setText(UiHelper.highlightText(timeTextView.getText().toString(), filterQuery));
        dateTextView.setText(UiHelper.highlightText(dateTextView.getText().toString(), filterQuery));
    }

    public void updateStopListView(ViewHolder itemViewHolder, List<Stop> stops, RouteInfo routeInfo) {
        HistoryViewHelper.updateStopListView(
                new HistoryViewHelper.StopsViewHolder(
                        itemViewHolder.pickupTextView,
                        itemViewHolder.dropoffTypeImageView,
                        itemViewHolder.dropoffTypeTextView,
                        itemViewHolder.dropoffTextView),
                stops,
                routeInfo,
                R.color.history_list_item_primary_text_color);

        TextView pickupTextView = itemViewHolder.pickupTextView;
        TextView dropoffTextView = itemViewHolder.dropoffTextView;

        // Wrapping the current text in a SpannableString keeps any spans the helper set, and the
        // highlight is added on top of them.
        pickupTextView.setText(UiHelper.highlightText(new SpannableString(pickupTextView.getText()), filterQuery));
        dropoffTextView.setText(UiHelper.highlightText(new SpannableString(dropoffTextView.getText()), filterQuery));
    }

    /**
     * Runs a one-shot swipe preview on a row. The stored counter under the introduction key grows
     * by one each time this runs.
     */
    @Override
    protected <T extends SwipeItemViewHolder> void animateIntroduction(final T itemViewHolder) {
        final LinearLayout actionButtonLayout = ((ViewHolder) itemViewHolder).actionButtonLayout;

        int introductionShowingCount = prefs.getInt(getIntroductionPrefsKey(), 0) + 1;
        prefs.edit().putInt(getIntroductionPrefsKey(), introductionShowingCount).apply();

        // Action labels are hidden so that only icons show while the button row is narrowed.
        changeActionButtonsVisibility(actionButtonLayout, View.GONE);

        // Shrink the action button layout while the introduction is shown
        actionButtonLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                actionButtonLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams buttonLayoutParams = actionButtonLayout.getLayoutParams();
                // Narrows the button row to three quarters of its width; a 250 px row becomes 187
                // px after truncation.
                buttonLayoutParams.width = (int) (buttonLayoutParams.width * 0.75f);
                actionButtonLayout.setLayoutParams(buttonLayoutParams);
            }
        });

        // Animate open
        itemViewHolder.swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemViewHolder.swipeLayout.open(true, true);
            }
        }, 300);

        // Animate close
        itemViewHolder.swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemViewHolder.swipeLayout.close(true, false);
                itemViewHolder.swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams buttonLayoutParams = actionButtonLayout.getLayoutParams();
                        // Restores a fixed width of 250 dp rather than the width saved before
                        // narrowing.
                        buttonLayoutParams.width = AppUtils.dpToPx(250);
                        actionButtonLayout.setLayoutParams(buttonLayoutParams);
                        changeActionButtonsVisibility(actionButtonLayout, View.VISIBLE);
                    }
                }, 500);
            }
        }, 1000);
    }

    /**
     * Each child, including the fixed last one, must contain a view with the action label id, or
     * the cast result is null and setVisibility throws.
     */
    private void changeActionButtonsVisibility(LinearLayout actionButtonLayout, int visibility) {
        for (int i = 0; i < actionButtonLayout.getChildCount(); i++) {
            View buttonLayout = actionButtonLayout.getChildAt(i);
            TextView actionTextView = (TextView) buttonLayout.findViewById(R.id.historyListItemActionButtonTextView);
            actionTextView.setVisibility(visibility);
        }
    }

    /**
     * Shows the placeholder animation until a map image is ready. The image is loaded from a
     * cached file first and comes from the snapshot provider only when that load fails.
     */
    private void updateMapImageView(final ViewHolder itemViewHolder, final BookingDetails bookingDetails,
                                    final int adapterPosition) {
        // The image stays invisible until it has loaded, so a recycled holder never shows the
        // previous booking's map.
        itemViewHolder.mapImageView.setVisibility(View.INVISIBLE);
        // Any running animation is cleared before a new one starts, so rebinding a holder does not
        // stack animations.
        itemViewHolder.placeholderView.clearAnimation();
        Animation carouselAnimation = AnimationUtils.loadAnimation(app, R.anim.animation__carousel);
        itemViewHolder.placeholderView.startAnimation(carouselAnimation);

        // For a booking with id 42 and version 3, the file is history_item_42_3 in the app's files
        // directory.
        final File mapImageFile = new File(app.getFilesDir(),
                MAP_IMAGE_PREFIX +
                        bookingDetails.getId().toString() + MAP_IMAGE_DELIMITER +
                        bookingDetails.getVersion());
        Picasso.get()
                .load(mapImageFile)
                .noPlaceholder()
                .into(itemViewHolder.mapImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        itemViewHolder.placeholderView.clearAnimation();
                        itemViewHolder.mapImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // The snapshot is requested at the measured info box size; these values
                        // are zero if no row has been laid out yet.
                        snapshotProvider.getMapSnapshot(bookingDetails, mapImageViewWidth, mapImageViewHeight, snapshot -> {
                            // The bitmap is saved in the background under the same file name, so
                            // later binds can load it from disk.
                            executor.executeAsync(new SaveMapImageAction(mapImageFile, snapshot), C.tasks.SAVE_HISTORY_MAP_IMAGE);

                            // The holder may have been recycled for another row while the snapshot
                            // was being made. It is updated only if it still holds the same
                            // position; otherwise that position is rebound.
                            if (adapterPosition == itemViewHolder.getAdapterPosition()) {
                                itemViewHolder.placeholderView.clearAnimation();
                                itemViewHolder.mapImageView.setVisibility(View.VISIBLE);
                                itemViewHolder.mapImageView.setImageBitmap(snapshot);
                            } else {
                                notifyItemChanged(adapterPosition);
                            }
                        });
                    }
                });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewHolder itemViewHolder = (ViewHolder) holder;
        final int adapterPosition = itemViewHolder.getAdapterPosition();
        // Rebinds the map on reattach because the placeholder animation is cleared on detach and a
        // pending snapshot may have been skipped. getAdapterPosition() can be NO_POSITION (-1) if
        // the item was removed, and the rebind is then skipped.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        updateMapImageView(itemViewHolder, data.get(adapterPosition).entity, adapterPosition);
    }

    /**
     * The placeholder animation is stopped when a row leaves the window; onViewAttachedToWindow
     * starts the map load again when the row returns.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        final ViewHolder itemViewHolder = (ViewHolder) holder;
        itemViewHolder.placeholderView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Delivery services always show the wait-and-return area with the delivery text; all other
     * bookings let the helper decide. The booking's service must not be null.
     */
    private void updateWaitAndReturnView(ViewHolder itemViewHolder, BookingDetails bookingDetails) {
        if (BooleanUtils.isTrue(bookingDetails.service.delivery)) {
            itemViewHolder.waitAndReturnLayout.setVisibility(View.VISIBLE);
            itemViewHolder.waitAndReturnTextView.setText(R.string.historyListItem_deliveryStatus);
        } else {
            HistoryViewHelper.updateWaitAndReturnView(itemViewHolder.waitAndReturnLayout, itemViewHolder.waitAndReturnTextView, bookingDetails);
        }
    }

    /**
     * Retail customers get the individual icon; every other customer type, including null, gets
     * the corporate icon. Both are tinted with that type's primary color.
     */
    private void updateAccountImageView(ViewHolder itemViewHolder, BookingDetails bookingDetails) {
        if (bookingDetails.customerType == CustomerType.RETAIL) {
            itemViewHolder.accountImageView.setImageResource(R.drawable.ic_individual_account);
        } else {
            itemViewHolder.accountImageView.setImageResource(R.drawable.ic_corporate_account);
        }
        itemViewHolder.accountImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType));
    }

    private void updateIndicatorView(ViewHolder itemViewHolder, BookingDetails bookingDetails) {
        itemViewHolder.accountIndicatorView.setBackgroundColor(UiHelper.getCustomerTypePrimaryColor(bookingDetails.customerType));
    }

    /**
     * The query is stored before filtering so the binds that follow highlight it. Paging pauses
     * while it is non-blank.
     */
    @Override
    public void filter(String filter) {
        this.filterQuery = filter;
        this.isSearching = StringUtils.isNotBlank(filter);
        super.filter(filter);
    }

    @Override
    public void updateData(List<BookingDetails> entities) {
        super.updateData(entities);
        // Filter data if there are entered search symbols
        if (StringUtils.isNotEmpty(filterQuery)) {
            filter(filterQuery);
        }
    }

    /**
     * The checks run in order. If driver details are turned off in preferences, the rating bar is
     * hidden. A rated booking shows its rating in the customer type's color. A finished booking
     * with no rating shows zero stars. All other bookings hide the bar.
     */
    private void updateRateView(ViewHolder itemViewHolder, BookingDetails bookingDetails) {
        if (!prefs.getBoolean("SHOW_DRIVER_DETAILS", true)) {
            itemViewHolder.rateBar.setVisibility(View.GONE);
        } else if (bookingDetails.rate != null) {
            itemViewHolder.rateBar.setVisibility(View.VISIBLE);

            LayerDrawable filledDrawable = (LayerDrawable) ContextCompat.getDrawable(app, R.drawable.journey_rate_rating_bar);
            int filledColor = ContextCompat.getColor(app,
                    bookingDetails.customerType == CustomerType.RETAIL
                            ? R.color.individual_journey_rating_filled
                            : R.color.corporate_journey_rating_filled);
            // Only the layer at index 2 of the rating bar drawable is tinted, so that drawable
            // must have at least three layers.
            filledDrawable.getDrawable(2).setColorFilter(filledColor, PorterDuff.Mode.SRC_ATOP);

            itemViewHolder.rateBar.setFilledDrawable(filledDrawable);
            itemViewHolder.rateBar.setRating(bookingDetails.rate);
        } else if (bookingDetails.status == BookingStatus.DONE) {
            itemViewHolder.rateBar.setVisibility(View.VISIBLE);
            itemViewHolder.rateBar.setRating(0);
        } else {
            itemViewHolder.rateBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the driver photo when there is no driver or driver details are turned off. Otherwise
     * the photo is loaded from a cache file named by the photo id, with the default icon as
     * placeholder.
     */
    private void updateDriverImageView(ViewHolder itemViewHolder, BookingDetails bookingDetails) {
        if (bookingDetails.driver == null || !prefs.getBoolean("SHOW_DRIVER_DETAILS", true)) {
            itemViewHolder.driverImageBox.setVisibility(View.GONE);
        } else {
            itemViewHolder.driverImageBox.setVisibility(View.VISIBLE);
            Driver driver = bookingDetails.driver;
            if (driver.photoId == null) {
                itemViewHolder.driverImageView.setImageResource(R.drawable.ic_driver_default);
            } else {
                File driverImage = new File(app.getCacheDir(), driver.photoId.toString());
                Picasso.get()
                        .load(driverImage)
                        .resize(AppUtils.dpToPx(56), AppUtils.dpToPx(56))
                        .centerCrop()
                        .placeholder(R.drawable.ic_driver_default)
                        .transform(new RoundedTransformation(AppUtils.dpToPx(28)))
                        .into(itemViewHolder.driverImageView);
            }
        }
    }

    /**
     * The base class reads this value together with the counter that animateIntroduction stores.
     */
    @Override
    protected int getIntroductionShowingCount() {
        return 3;
    }

    @Override
    protected String getIntroductionPrefsKey() {
        return "HISTORY_INTRODUCTION_OPENED";
    }

    /**
     * Builds at most two action buttons in front of the layout's fixed last child. addActionButton
     * adds nothing once three children exist, so the first two eligible actions win, in this
     * order: cancel, edit, share, rate, repeat, return, hide, feedback. A cancellable and
     * amendable booking shows cancel and edit. A finished, unrated booking that cannot be
     * cancelled, edited or shared shows rate and repeat.
     */
    private void updateActionButtons(LinearLayout actionButtonLayout, final BookingDetails bookingDetails) {
        int actionButtonResourceId = bookingDetails.customerType == CustomerType.RETAIL
                ? R.drawable.selector__history_item_individual_action_button
                : R.drawable.selector__history_item_corporate_action_button;

        // Remove previously added action buttons, keeping the last child
        if (actionButtonLayout.getChildCount() == 3) {
            actionButtonLayout.removeViews(0, 2);
        }

        if (bookingDetails.cancellable) {
            addActionButton(actionButtonLayout,
                    R.string.historyItemActivity_cancelAction,
                    R.drawable.ic_history_item_action_cancel,
                    R.drawable.selector__history_item_attention_action_button,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Action button click: Cancel booking");
                            jobItemActionsPerformer.getCancellationCharge(bookingDetails);
                        }
                    }, bookingDetails.customerType);
            // Cancel is inserted at index 0, so the depth-first lookup reaches its icon first. The
            // icon gets the cancel tint, and buttons inflated later are not affected.
            ImageView resource = actionButtonLayout.findViewById(R.id.historyListItemActionButtonImageView);
            resource.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(actionButtonLayout.getContext(), R.color.history_list_item_action_button_cancelled_imageView)));
        }

        if (bookingDetails.amendable) {
            addActionButton(actionButtonLayout,
                    R.string.historyItemActivity_editAction,
                    R.drawable.ic_history_item_action_edit,
                    actionButtonResourceId,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Action button click: Edit booking");
                            jobItemActionsPerformer.quickBooking(bookingDetails, BookingOperationType.AMEND);
                        }
                    }, bookingDetails.customerType);
        }

        if (BooleanUtils.isTrue(bookingDetails.shareable)) {
            addActionButton(actionButtonLayout,
                    R.string.historyItemActivity_shareAction,
                    R.drawable.ic_history_item_action_share,
                    actionButtonResourceId,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Action button click: Share booking");
                            jobItemActionsPerformer.shareBooking(bookingDetails, bookingDetails.customerType);
                        }
                    }, bookingDetails.customerType);
        }

        if (bookingDetails.status == BookingStatus.DONE && bookingDetails.rate == null) {
            addActionButton(actionButtonLayout,
                    R.string.historyItemActivity_rateAction,
                    R.drawable.ic_history_item_action_rate,
                    actionButtonResourceId,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Action button click: Rate booking");
                            jobItemActionsPerformer.rateBooking(bookingDetails);
                        }
                    }, bookingDetails.customerType);
        }

        // repeat action button is shown in any case
        addActionButton(actionButtonLayout,
                R.string.historyItemActivity_repeatAction,
                R.drawable.ic_history_item_action_repeat,
                actionButtonResourceId,
                new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                    @Override
                    public void onOneClick(View v) {
                        logger.d("Action button click: Repeat booking");
                        jobItemActionsPerformer.quickBooking(bookingDetails, BookingOperationType.REPEAT);
                    }
                }, bookingDetails.customerType);

        // Return is offered only for a known, fixed destination; routeInfo must not be null.
        if (!bookingDetails.routeInfo.destinationUnknown && !bookingDetails.routeInfo.asDirected) {
            addActionButton(actionButtonLayout,
                    R.string.historyItemActivity_returnAction,
                    R.drawable.ic_history_item_action_return,
                    actionButtonResourceId,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Action button click: Return booking");
                            jobItemActionsPerformer.quickBooking(bookingDetails, BookingOperationType.RETURN);
                        }
                    }, bookingDetails.customerType);
        }

        // Hide is offered only for finished or cancelled bookings that are not already hidden.
        if (!bookingDetails.hidden && (bookingDetails.status == BookingStatus.DONE ||
                bookingDetails.status == BookingStatus.CANCELLED)) {
            addActionButton(actionButtonLayout,
                    R.string.historyItemActivity_hideAction,
                    R.drawable.ic_history_item_action_hide,
                    actionButtonResourceId,
                    new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Action button click: Hide booking");
                            jobItemActionsPerformer.hideBooking(bookingDetails);
                        }
                    }, bookingDetails.customerType);
        }

        addActionButton(actionButtonLayout,
                R.string.historyItemActivity_feedbackAction,
                R.drawable.ic_history_item_action_feedback,
                actionButtonResourceId,
                new OnOneClickAdapter(C.ONE_CLICK_THRESHOLD) {
                    @Override
                    public void onOneClick(View v) {
                        logger.d("Action button click: Feedback");
                        jobItemActionsPerformer.createFeedback(bookingDetails);
                    }
                }, bookingDetails.customerType);
    }

    /**
     * Inflates one action button and inserts it just before the last child, at index childCount -
     * 1, so buttons keep the order in which they were added. With one fixed child, the first
     * button goes to index 0 and the second to index 1.
     */
    private void addActionButton(LinearLayout actionBoxLayout,
                                 int stringTitleId,
                                 int imageRecourseId,
                                 int actionButtonResourceId,
                                 View.OnClickListener onClickListener,
                                 CustomerType customerType) {
        Context context = actionBoxLayout.getContext();
        int currentButtonIndex = actionBoxLayout.getChildCount();

        if (currentButtonIndex < 3) {
            RelativeLayout actionButtonLayout = (RelativeLayout) View.inflate(context,
                    R.layout.layout__history_list_item_action_button, null);

            TextView actionTextView = (TextView) actionButtonLayout.findViewById(R.id.historyListItemActionButtonTextView);
            ImageView actionImageView = (ImageView) actionButtonLayout.findViewById(R.id.historyListItemActionButtonImageView);

            actionTextView.setText(stringTitleId);
            actionImageView.setImageResource(imageRecourseId);

            View actionButtonView = actionButtonLayout.findViewById(R.id.historyListItemActionButtonLayout);
            actionButtonView.setBackgroundResource(actionButtonResourceId);

            // Change alpha of action buttons
            TypedValue alphaTypedValue = new TypedValue();

            // The index is 1 for the first button and 2 for the second. Each reads its own alpha
            // dimension, and the second also gets its own background selector.
            if (currentButtonIndex == 1) {
                context.getResources().getValue(R.dimen.first_action_button_alpha, alphaTypedValue, true);
            }

            if (currentButtonIndex == 2) {
                // The second action button gets its own background
                actionButtonView.setBackgroundResource(customerType == CustomerType.RETAIL
                        ? R.drawable.selector__history_second_item_individual_action_button
                        : R.drawable.selector__history_second_item_corporate_action_button);
                context.getResources().getValue(R.dimen.second_action_button_alpha, alphaTypedValue, true);
            }

            actionButtonView.setAlpha(alphaTypedValue.getFloat());

            actionButtonLayout.setOnClickListener(onClickListener);
            // Zero width with weight 1 makes the two action buttons share the row width equally.
            actionBoxLayout.addView(actionButtonLayout, currentButtonIndex - 1,
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
    }

    /**
     * The owner calls this when a requested page has been handled, so the next scroll near the end
     * can request again.
     */
    public void setLoaded() {
        this.isLoading = false;
    }

    /**
     * Passing true stops all further load-more checks; passing false starts them again.
     */
    public void setFinishPaging(boolean finishPaging) {
        this.finishPaging = finishPaging;
    }

    /**
     * Supplies a map bitmap of the given size for a booking through the callback. The adapter
     * saves that bitmap and shows it if the row is still in place.
     */
    public interface MapSnapshotProvider {
        void getMapSnapshot(BookingDetails bookingDetails, int width, int height, final GoogleMap.SnapshotReadyCallback callback);
    }

    /**
     * Each action button and the more-actions button calls exactly one of these methods with the
     * bound booking.
     */
    public interface JobItemActionsPerformer {
        /**
         * Performed when user press cancel job action button.
         *
         * @param bookingDetails booking entity to cancel
         */
        void getCancellationCharge(BookingDetails bookingDetails);

        /**
         * Start a quick booking based on the given booking
         *
         * @param bookingDetails booking entity to base the new booking on
         * @param operationType  booking operation type (repeat, return, amend)
         */
        void quickBooking(BookingDetails bookingDetails, BookingOperationType operationType);

        /**
         * Perform a feedback operation
         *
         * @param bookingDetails booking entity for which we provide feedback
         */
        void createFeedback(BookingDetails bookingDetails);

        /**
         * Perform action of booking sharing
         *
         * @param bookingDetails booking entity to share
         * @param customerType   type of customer (corporate or individual)
         */
        void shareBooking(BookingDetails bookingDetails, CustomerType customerType);

        /**
         * Perform hide booking operation
         *
         * @param bookingDetails booking entity to hide
         */
        void hideBooking(BookingDetails bookingDetails);

        /**
         * Perform rate booking operation
         *
         * @param bookingDetails booking entity to rate
         */
        void rateBooking(BookingDetails bookingDetails);

        /**
         * Perform show more actions operation
         *
         * @param bookingDetails booking entity to show actions
         */
        void onMoreActionsSelected(BookingDetails bookingDetails);
    }

    /**
     * The argument is the number of finished jobs among all loaded bookings, ignoring any filter.
     */
    public interface OnLoadMoreHistoryItemsListener {
        /**
         * Callback to notify listener that user had scrolled near the bottom of history list and needs
         * more history bookings
         */
        void onLoadMoreHistoryItems(int nonNextItemCount);
    }

    /**
     * None of these fields are assigned in the constructor, so they must be bound from the item
     * layout before onBindItemViewHolder reads them.
     */
    public class ViewHolder extends SwipeItemViewHolder {

        protected View moreActionsButton;
        protected TextView pickupTextView;
        protected ImageView dropoffTypeImageView;
        protected TextView dropoffTypeTextView;
        protected TextView dropoffTextView;
        protected TextView timeTextView;
        protected TextView dateTextView;
        protected TextView statusTextView;
        protected ImageView favouriteTriangleImageView;
        protected ImageView favouriteStarImageView;
        protected ImageView driverImageView;
        protected ScaleRatingBar rateBar;
        protected LinearLayout waitAndReturnLayout;
        protected TextView waitAndReturnTextView;
        protected ImageView mapImageView;
        protected View placeholderView;
        protected ImageView accountImageView;
        protected View accountIndicatorView;
        protected LinearLayout actionButtonLayout;
        protected LinearLayout driverImageBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
