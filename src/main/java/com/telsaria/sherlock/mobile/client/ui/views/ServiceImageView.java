/*
 * Shows a vehicle picture chosen from a model-type string, optionally with a parcel layer drawn
 * over it, and starts or stops that picture's animation. setServiceImageResource(JobService) sets
 * deliveryEnabled before building the drawable. getServiceImageDrawable reads that flag to decide
 * whether to wrap the picture in a two-layer LayerDrawable. startServiceAnimation and
 * stopServiceAnimation read the same flag to choose which animation routine to run. Animation runs
 * only when the resource flag serviceAnimationEnabled and the XML attribute animatable are both
 * true.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.common.base.Objects;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

public class ServiceImageView extends AppCompatImageView {
    /**
     * Reference width that the parcel's left inset is scaled against, computed once per instance
     * with AppUtils.dpToPx.
     */
    private final int DEFAULT_SERVICE_WIDTH = AppUtils.dpToPx(150);
    private final int DEFAULT_PARCEL_LAYER_INSET_LEFT = AppUtils.dpToPx(12);

    /**
     * These indexes must match the array order in getServiceImageDrawable: vehicle first, parcel
     * second.
     */
    private final int LAYER_INDEX_SERVICE = 0;
    private final int LAYER_INDEX_PARCEL = 1;

    /**
     * Set only from the XML attribute, so views built from code with no attributes never animate.
     */
    private boolean animatable = false;
    /**
     * Shared between image building and animation control; the String overload of
     * setServiceImageResource does not reset it, so it keeps the value from the last JobService.
     */
    private boolean deliveryEnabled = false;

    /**
     * Read once from boolean resources in the constructor, so resource qualifiers can give
     * different values per configuration.
     */
    private final boolean USE_RTL;
    private final boolean ANIMATION_ENABLED;

    public ServiceImageView(Context context) {
        this(context, null);
    }

    public ServiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        USE_RTL = getResources().getBoolean(R.bool.serviceImageRTL);
        ANIMATION_ENABLED = getResources().getBoolean(R.bool.serviceAnimationEnabled);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ServiceImageView, defStyleAttr, 0);
            animatable = a.getBoolean(R.styleable.ServiceImageView_animatable, false);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Negating scaleX mirrors the whole view horizontally. This runs only when the view
        // finishes XML inflation, not when it is built in code.
        if (USE_RTL) {
            setScaleX(-getScaleX());
        }
    }

    public void setServiceImageResource(JobService service) {
        if (service != null) {
            // Writes back into the caller's entity; "DEFAULT" matches no case in
            // getServiceImageResource, so it gets the default drawable.
            if (service.vehicleModelType == null) {
                service.vehicleModelType = "DEFAULT";
            }

            String vehicleModelType = service.vehicleModelType.toUpperCase();

            // The upper-cased copy makes "mail" and "MAIL" both count as non-delivery. The flag
            // must be set before the drawable is built because it decides the layering.
            deliveryEnabled = BooleanUtils.isTrue(service.delivery) && !Objects.equal(vehicleModelType, "MAIL");

            Drawable serviceImageDrawable = getServiceImageDrawable(service.vehicleModelType);

            setImageDrawable(serviceImageDrawable);
        }
    }

    public void setServiceImageResource(String vehicleModelType) {
        Drawable serviceImageDrawable = getServiceImageDrawable(vehicleModelType);
        setImageDrawable(serviceImageDrawable);
    }

    /**
     * Returns true only if at least one Animatable was found and started; it returns false when
     * animation is off or the drawable cannot animate.
     */
    public boolean startServiceAnimation() {
        boolean isStarted = false;

        if (ANIMATION_ENABLED && animatable) {
            isStarted = deliveryEnabled ? enableServiceDeliveryAnimation(true) : enableServiceAnimation(true);
        }

        return isStarted;
    }

    public void stopServiceAnimation() {
        if (ANIMATION_ENABLED && animatable) {
            // Picks the same routine as startServiceAnimation, based on the current
            // deliveryEnabled.
            if (deliveryEnabled) {
                enableServiceDeliveryAnimation(false);
            } else {
                enableServiceAnimation(false);
            }
        }
    }

    /**
     * Counts as enabled only when the drawable itself implements Animatable; a layered delivery
     * drawable does not, so this returns false for it.
     */
    public boolean enableServiceAnimation(boolean enabled) {
        boolean isEnabled = false;

        Drawable serviceDrawable = getDrawable();
        if (serviceDrawable instanceof Animatable) {
            if (enabled) {
                ((Animatable) serviceDrawable).start();
            } else {
                ((Animatable) serviceDrawable).stop();
            }
            isEnabled = true;
        }

        return isEnabled;
    }

    /**
     * Returns false when the current drawable is not a LayerDrawable, for example after a
     * non-delivery image was set. Each layer is started or stopped on its own, and one animatable
     * layer is enough for true.
     */
    public boolean enableServiceDeliveryAnimation(boolean enabled) {
        boolean isEnabled = false;

        Drawable drawable = getDrawable();
        if (drawable instanceof LayerDrawable) {
            LayerDrawable serviceLayersDrawable = (LayerDrawable) drawable;

            Drawable serviceDrawable = serviceLayersDrawable.getDrawable(LAYER_INDEX_SERVICE);
            Drawable mailDrawable = serviceLayersDrawable.getDrawable(LAYER_INDEX_PARCEL);

            if (serviceDrawable instanceof Animatable) {
                if (enabled) {
                    ((Animatable) serviceDrawable).start();
                } else {
                    ((Animatable) serviceDrawable).stop();
                }
                isEnabled = true;
            }

            if (mailDrawable instanceof Animatable) {
                if (enabled) {
                    ((Animatable) mailDrawable).start();
                } else {
                    ((Animatable) mailDrawable).stop();
                }
                isEnabled = true;
            }
        }

        return isEnabled;
    }

    private Drawable getServiceImageDrawable(String vehicleModelType) {
        int drawableResId = getServiceImageResource(vehicleModelType);

        Drawable mainDrawable = AppCompatResources.getDrawable(getContext(), drawableResId);

        if (deliveryEnabled) {
            LayerDrawable layersDrawable = new LayerDrawable(new Drawable[] {
                    mainDrawable,
                    AppCompatResources.getDrawable(getContext(), R.drawable.animation__delivery_service_parcel),
            });

            Drawable parcelLayerDrawable = layersDrawable.getDrawable(LAYER_INDEX_PARCEL);

            // A vehicle picture twice the reference width gives a scale of 2, which doubles the
            // parcel's left inset.
            float serviceImageScale = (float) mainDrawable.getIntrinsicWidth() / DEFAULT_SERVICE_WIDTH;

            // With a 300x200 picture, a parcel 60 wide, and defaults of 150 and 12 px: scale is 2,
            // top is 140, left is 24, right is 300-60-24=216. The parcel box is therefore 60x60 at
            // the bottom, from x 24 to 84.
            int parcelLayerTopInset = mainDrawable.getIntrinsicHeight() - parcelLayerDrawable.getIntrinsicWidth();
            int parcelLayerLeftInset = Math.round(DEFAULT_PARCEL_LAYER_INSET_LEFT * serviceImageScale);
            int parcelLayerRightInset = mainDrawable.getIntrinsicWidth() - parcelLayerDrawable.getIntrinsicWidth() - parcelLayerLeftInset;

            layersDrawable.setLayerInset(LAYER_INDEX_PARCEL, parcelLayerLeftInset, parcelLayerTopInset, parcelLayerRightInset, 0);

            mainDrawable = layersDrawable;
        }

        return mainDrawable;
    }

    private int getServiceImageResource(String vehicleModelType) {
        // Null, empty or blank types get the default picture without reaching the switch.
        if (StringUtils.isBlank(vehicleModelType)) {
            return R.drawable.animation__service_default;
        }

        // Upper-casing makes the match case-insensitive; any type not listed, including "DEFAULT",
        // falls to the default picture.
        vehicleModelType = vehicleModelType.toUpperCase();
        switch (vehicleModelType) {
            case "SEDAN":
                return R.drawable.animation__service_sedan;
            case "BUSINESS":
                return R.drawable.animation__service_business;
            case "HATCHBACK":
                return R.drawable.animation__service_hatchback;
            case "MINIVAN":
                return R.drawable.animation__service_mini_van;
            case "LUXURY":
                return R.drawable.animation__service_luxury;
            case "MAIL":
                return R.drawable.animation__service_mail;
            case "SUV":
                return R.drawable.animation__service_suv;
            case "PREMIUM":
                return R.drawable.animation__service_premium;
            case "BLACK_CAB":
                return R.drawable.animation__service_blackcab;
            case "BUS":
                return R.drawable.animation__service_bus;
            case "TESLAS":
                return R.drawable.animation__service_teslas;
            case "VAN":
                return R.drawable.animation__service_van;
            case "ESTATE":
                return R.drawable.animation__service_estate;
            case "ECLASS":
                return R.drawable.animation__service_eclass;
            // ANY_VEHICLE shares the sedan picture.
            case "ANY_VEHICLE":
                return R.drawable.animation__service_sedan;
            default:
                return R.drawable.animation__service_default;
        }
    }
}
