/*
 * Shows the address-selection list: a header of shortcut options followed by the recent addresses
 * handled by RecentAddressAdapter. On each header bind, addSpecialAddressTypeItems chooses the
 * options from the search type, the job context, the system settings and the address restrictions.
 * addSpecialAddressTypeItem then inflates each row and fills the visible layout up to
 * mainOptionsCount rows, putting later rows into an overflow layout that the "show more" text
 * inserts when tapped. Every option click is forwarded to selectAddressOptionListener. logger and
 * prefs are assigned by SelectAddressAdapter_Metacode rather than by the constructor, and the
 * header bind reads prefs, so both must be set before the list is shown.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;

/**
 * Adds the option header on top of the recent-address rows and keeps the header visible even when
 * there are no recent addresses.
 */
public class SelectAddressAdapter extends RecentAddressAdapter {

    /**
     * Its view fields are filled by id lookup in SelectAddressAdapter_HeaderViewHolder_Metacode,
     * not in this constructor.
     */
    public static class HeaderViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        TextView recentAddressesTextView;
        TextView showMoreOptionsTextView;
        LinearLayout mainSpecialActionsLayout;
        /**
         * Not looked up from the layout, so it starts null. It is created only when a row
         * overflows the visible layout, and it joins the view tree only after "show more" is
         * tapped. Null here also means there are no extra options.
         */
        public LinearLayout moreOptionsLayout;
        LinearLayout specialActionsLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    /**
     * Assigned by applyLogger in SelectAddressAdapter_Metacode under the name
     * "SelectAddressAdapter"; used only in click handlers.
     */
    protected Logger logger;
    
    /**
     * Injected from ChinaAppScope; read for the contact-permission flag when the header options
     * are built.
     */
    protected SharedPreferences prefs;

    protected SystemSettings systemSettings;
    protected JobService service;
    protected CustomerType customerType;
    /**
     * True when the hosting activity's intent carries a JOB_CONTEXT extra; it lets the map option
     * appear for pickup searches.
     */
    protected boolean jobContextExist;
    protected OnSelectAddressOptionListener selectAddressOptionListener;
    
    /**
     * How many option rows go into the always-visible layout; every further row goes to
     * moreOptionsLayout.
     */
    private int mainOptionsCount;

    public SelectAddressAdapter(SystemSettings systemSettings, JobService service,
                                AddressSearchType addressSearchType, CustomerType customerType,
                                boolean jobContextExist,
                                OnListItemSelectedListener<WrappedEntity<RecentAddress>> listItemSelectedListener,
                                OnFavouriteAddressActionListener favouriteAddressListener,
                                OnSelectAddressOptionListener selectAddressOptionListener) {
        super(listItemSelectedListener, favouriteAddressListener);
        // Marks the adapter as having a header row, which updateActions refreshes at position 0.
        hasHeader = true;
        this.systemSettings = systemSettings;
        this.service = service;
        this.addressSearchType = addressSearchType;
        this.customerType = customerType;
        this.jobContextExist = jobContextExist;
        this.selectAddressOptionListener = selectAddressOptionListener;
        // Reads the inherited context, so that context must already be non-null when this
        // constructor body runs.
        mainOptionsCount = context.getResources().getInteger(R.integer.selectAddressVisibleCount);
    }
    
    /**
     * Rebinds the header. Options already added to this holder are not rebuilt; a rebind only
     * refreshes the show-more text and the recent-addresses label.
     */
    public void updateActions() {
        notifyItemChanged(0);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__select_address, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerAdapter.BaseViewHolder viewHolder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        updateActionLayout(headerViewHolder);
    }

    private void updateActionLayout(final HeaderViewHolder headerViewHolder) {
        addSpecialAddressTypeItems(headerViewHolder);

        // A null overflow layout means every option fit in the visible layout, so there is nothing
        // to reveal.
        if (headerViewHolder.moreOptionsLayout == null) {
            headerViewHolder.showMoreOptionsTextView.setVisibility(View.GONE);
        } else {
            headerViewHolder.showMoreOptionsTextView.setVisibility(View.VISIBLE);
            headerViewHolder.showMoreOptionsTextView.setTextColor(getShowMoreOptionsButtonTextColor());
            headerViewHolder.showMoreOptionsTextView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Header view: show more options click");
                    // The show-more text is removed, so it can be tapped only once. The overflow
                    // layout is then inserted at child index 1 of specialActionsLayout in a later
                    // pass of the view's message queue, not inside this click callback.
                    headerViewHolder.specialActionsLayout.removeView(headerViewHolder.showMoreOptionsTextView);
                    headerViewHolder.specialActionsLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            headerViewHolder.specialActionsLayout.addView(headerViewHolder.moreOptionsLayout, 1);
                        }
                    }, 0);
                }
            });
        }
        // Hides the "recent addresses" label when there is no recent data, leaving only the
        // options.
        headerViewHolder.recentAddressesTextView.setVisibility(
                ArrayUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
    }
    
    /**
     * Uses the primary color of the customer type; subclasses may override this.
     */
    protected int getShowMoreOptionsButtonTextColor() {
        return UiHelper.getCustomerTypePrimaryColor(customerType);
    }

    /**
     * Runs on every header bind but only adds items while no option has been added to either
     * layout, so a rebind does not duplicate options already added. Order of calls sets display order, and
     * the first mainOptionsCount items are the visible ones.
     */
    protected void addSpecialAddressTypeItems(HeaderViewHolder headerViewHolder) {
        if (headerViewHolder.mainSpecialActionsLayout.getChildCount() == 0 &&
                (headerViewHolder.moreOptionsLayout == null || headerViewHolder.moreOptionsLayout.getChildCount() == 0)) {
            // Drop-off-only rows are added first, so they fill the top of the visible layout.
            if (addressSearchType == AddressSearchType.DROPOFF) {
                addSpecialAddressTypeDropOffItems(headerViewHolder);
            }

            // Equivalent to "not PICKUP, or PICKUP with a job context". For example, DROPOFF
            // always gets the map row, while PICKUP without JOB_CONTEXT does not.
            if (addressSearchType != AddressSearchType.PICKUP ||
                    (addressSearchType == AddressSearchType.PICKUP && jobContextExist)) {
                addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_showOnMap,
                        R.drawable.ic_select_address_choose_on_map, R.color.select_address_choose_on_map_icon_color,
                        new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                logger.d("Header view: choose from map click");
                                selectAddressOptionListener.onSearchAddressOnMapSelect();
                            }
                        });
            }
            // Settings may be null; the airport, train and cruise-terminal rows are then all
            // skipped.
            if (systemSettings != null) {
                if (systemSettings.airportStopSettings != null &&
                        systemSettings.airportStopSettings.airportsUsed) {
                    addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_airports,
                            R.drawable.ic_select_address_airport, R.color.select_address_airport_icon_color,
                            new OnOneClickAdapter() {
                                @Override
                                public void onOneClick(View v) {
                                    logger.d("Header view: airports click");
                                    selectAddressOptionListener.onAirportsSelect();
                                }
                            });
                }
                if (systemSettings.trainStopSettings != null &&
                        systemSettings.trainStopSettings.trainStationsUsed) {
                    addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_trainStations,
                            R.drawable.ic_select_address_train, R.color.select_address_train_icon_color,
                            new OnOneClickAdapter() {
                                @Override
                                public void onOneClick(View v) {
                                    logger.d("Header view: train stations click");
                                    selectAddressOptionListener.onTrainStationsSelect();
                                }
                            });
                }
            }

            // With no restrictions object, addresses count as unrestricted. A restriction hides
            // both the places row and the cruise-terminal row.
            boolean addressesRestricted = false;
            AddressesRestrictions addressesRestrictions =
                    AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
            if (addressesRestrictions != null) {
                addressesRestricted = AddressesRestrictionsHelper.isAddressesRestricted(addressesRestrictions,
                        addressSearchType);
            }
            if (!addressesRestricted) {
                addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_places,
                        R.drawable.ic_select_address_places, R.color.select_address_places_icon_color,
                        new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                logger.d("Header view: places click");
                                selectAddressOptionListener.onSpecialPlacesSelect();
                            }
                        });
            }

            if (systemSettings != null && systemSettings.shipTerminalStopSettings != null &&
                    systemSettings.shipTerminalStopSettings.shipTerminalsUsed &&
                    !addressesRestricted) {
                addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_cruiseTerminals,
                        R.drawable.ic_select_address_cruise_terminal, R.color.select_address_ship_icon_color,
                        new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                logger.d("Header view: ship terminals click");
                                selectAddressOptionListener.onCruiseTerminalsSelect();
                            }
                        });
            }

            // Favourites are added unconditionally.
            addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_favourites,
                    R.drawable.ic_select_address_favourites, R.color.select_address_favourites_icon_color,
                    new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Header view: favorites click");
                            selectAddressOptionListener.onFavouriteAddressesSelect();
                        }
                    });

            // The contact-book row is always added. When the stored flag is true it is only
            // dimmed: its click listener is still attached.
            boolean addressesBookPermDeniedForever = prefs.getBoolean(
                    "READ_CONTACT_PERMISSION_DENIED_FOREVER", false);
            addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_contactBook,
                    R.drawable.ic_select_address_contact_book, R.color.select_address_contact_book_icon_color,
                    !addressesBookPermDeniedForever,
                    new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Header view: contacts book click");
                            selectAddressOptionListener.onSearchContactAddressSelect();
                        }
                    });
        }
    }
    
    /**
     * Adds nothing when service is null. Otherwise it adds up to two rows, tell-driver before
     * as-directed, each gated by its own route setting.
     */
    protected final void addSpecialAddressTypeDropOffItems(HeaderViewHolder headerViewHolder) {
        if (service != null && service.routeSettings.destinationUnknownAvailable) {
            addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_tellToDriver,
                    R.drawable.ic_select_address_tell_driver, R.color.select_address_tell_driver_icon_color,
                    new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Header view: tell driver click");
                            selectAddressOptionListener.onDestinationUnknownSelect(service, true);
                        }
                    });
        }
        if (service != null && service.routeSettings.asDirectedAvailable) {
            addSpecialAddressTypeItem(headerViewHolder, R.string.addressesFragment_asDirected,
                    R.drawable.ic_select_address_as_directed, R.color.select_address_as_directed_icon_color,
                    new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            logger.d("Header view: as directed click");
                            selectAddressOptionListener.onAsDirectedSelect(service, true);
                        }
                    });
        }
    }

    /**
     * Overload for an enabled row.
     */
    protected void addSpecialAddressTypeItem(HeaderViewHolder headerViewHolder, int addressTypeStringResId,
                                             int addressTypeDrawableResId,
                                             int colorFilterResId,
                                             View.OnClickListener clickListener) {
        addSpecialAddressTypeItem(headerViewHolder, addressTypeStringResId, addressTypeDrawableResId,
                colorFilterResId, true, clickListener);
    }

    /**
     * Builds one option row and places it. A disabled row gets alpha 0.3 on its text, icon and
     * arrow.
     */
    protected void addSpecialAddressTypeItem(HeaderViewHolder headerViewHolder, int addressTypeStringResId,
                                             int addressTypeDrawableResId,
                                             int colorFilterResId, boolean enabled,
                                             View.OnClickListener clickListener) {
        LinearLayout layout = (LinearLayout) View.inflate(context,
                R.layout.layout__select_address_special_type, null);
        TextView addressTypeTextView = (TextView)
                layout.findViewById(R.id.selectAddressSpecialType_typeTextView);
        ImageView addressTypeImageView = (ImageView)
                layout.findViewById(R.id.selectAddressSpecialType_typeImageView);
        ImageView addressTypeArrowImageView = (ImageView)
                layout.findViewById(R.id.selectAddressSpecialType_arrowImageView);
        addressTypeTextView.setText(addressTypeStringResId);
        // Hook for subclasses to style the label; it does nothing in this class.
        setFontTextStyle(addressTypeTextView);
        addressTypeImageView.setImageResource(addressTypeDrawableResId);
        addressTypeImageView.setColorFilter(ContextCompat.getColor(context, colorFilterResId));
        layout.setOnClickListener(clickListener);

        if (!enabled) {
            float alpha = 0.3f;
            addressTypeTextView.setAlpha(alpha);
            addressTypeImageView.setAlpha(alpha);
            addressTypeArrowImageView.setAlpha(alpha);
        }

        // Placement follows call order. For example, with mainOptionsCount 4 and seven rows, rows
        // 1–4 go into mainSpecialActionsLayout and rows 5–7 into a single moreOptionsLayout,
        // created on the fifth call.
        if (headerViewHolder.mainSpecialActionsLayout.getChildCount() < mainOptionsCount) {
            headerViewHolder.mainSpecialActionsLayout.addView(layout);
        } else {
            if (headerViewHolder.moreOptionsLayout == null) {
                headerViewHolder.moreOptionsLayout = new LinearLayout(context);
                headerViewHolder.moreOptionsLayout.setOrientation(LinearLayout.VERTICAL);
            }
            headerViewHolder.moreOptionsLayout.addView(layout);
        }
    }

    /**
     * An empty list still reports one item, so the option header is shown with no recent rows.
     */
    @Override
    public int getItemCount() {
        if (ArrayUtils.isEmpty(data)) {
            return 1;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * Every recent-address row gets the same icon, whatever the address.
     */
    @Override
    protected int getAddressTypeIconResId(RecentAddress recentAddress) {
        return R.drawable.ic_select_address_recent;
    }
    
    /**
     * Empty by default; subclasses override it to style each option label.
     */
    public void setFontTextStyle(TextView tv) {
        // Do nothing
    }
}
