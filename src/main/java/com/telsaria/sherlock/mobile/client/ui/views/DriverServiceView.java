/*
 * Draws the picture area of a driver card in one of two modes, chosen on each call to updateInfo:
 * a driver photo, or a coloured box holding a service image. The attribute constructors inflate
 * the child layout, and onFinishInflate caches the three children that updateInfo needs, so
 * updateInfo must come after inflation.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.squareup.picasso.Picasso;

import java.io.File;

public class DriverServiceView extends RelativeLayout {

    private ImageView driverImageView;
    private View serviceBox;
    private ServiceImageView serviceImageView;

    public DriverServiceView(Context context) {
        super(context);
    }

    public DriverServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init();
        }
    }

    public DriverServiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.view__driver_service, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        driverImageView = (ImageView) findViewById(R.id.driverServiceView_driverImageView);
        serviceBox = findViewById(R.id.driverServiceView_serviceBox);
        serviceImageView = (ServiceImageView) findViewById(R.id.driverServiceView_serviceImageView);
    }

    /**
     * Each mode sets both visibilities, so switching modes between calls leaves no stale view
     * shown. driver must be non-null in photo mode, and service must be non-null in service mode.
     */
    public void updateInfo(Driver driver, JobService service, String serviceFilename, boolean isDriverDetailsAvailable) {
        if (isDriverDetailsAvailable) {
            serviceBox.setVisibility(GONE);
            driverImageView.setVisibility(VISIBLE);
            if (driver.photoId == null) {
                driverImageView.setImageResource(R.drawable.ic_driver_default);
            } else {
                // The photo is read from a file in the app cache directory named by photoId's
                // string form. It is scaled and center-cropped to 56dp square, given a 28dp
                // rounding, and the default drawable shows while it loads.
                Picasso.get().load(new File(getContext().getCacheDir(), driver.photoId.toString()))
                        .resize(AppUtils.dpToPx(56), AppUtils.dpToPx(56))
                        .centerCrop()
                        .placeholder(R.drawable.ic_driver_default)
                        .transform(new RoundedTransformation(AppUtils.dpToPx(28)))
                        .into(driverImageView);
            }
        } else {
            serviceBox.setVisibility(VISIBLE);
            driverImageView.setVisibility(GONE);
            // RETAIL picks the individual shadow colour; any other customer type, including null,
            // picks the corporate one.
            serviceBox.setBackgroundColor(
                    ContextCompat.getColor(getContext(), service.customerType == CustomerType.RETAIL ? R.color.individual_primary_shadow_color : R.color.corporate_primary_shadow_color));
            if (StringUtils.isNotEmpty(serviceFilename)) {
                // A non-empty filename is decoded from disk; BitmapFactory returns null for a file
                // it cannot read, which leaves the image view empty.
                Bitmap serviceBitmap = BitmapFactory.decodeFile(serviceFilename);
                serviceImageView.setImageBitmap(serviceBitmap);
            } else {
                serviceImageView.setServiceImageResource(service);
            }
            // serviceImageRTL true gives +1 and shifts the image 28dp to the right; false gives
            // -1, a 28dp shift to the left.
            int direction = getContext().getResources().getBoolean(R.bool.serviceImageRTL) ? 1 : -1;
            serviceImageView.setTranslationX(direction * AppUtils.dpToPx(28));
        }
    }
}
