/*
 * Checks whether Google Play services are usable and, if not, shows the library's error dialog
 * tied to a fixed request code. Cancelling that dialog finishes the activity; returning from the
 * update flow with that request code calls the subclass hook onCloseGooglePlayActivity. The dialog
 * is kept in a field so onStop can dismiss it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.app.C;

/**
 * Класс для проверки установлен ли play services на устройстве.
 */
public abstract class GooglePlayServiceActivity extends BaseFragmentActivity {

    protected Logger logger;

    /**
     * Holds the last dialog shown, so onStop can close it.
     */
    private Dialog updateServiceDialog;

    @Override
    protected void onStop() {
        // явно закрываем диалог обновления сервисов, чтобы он не оставался открытым
        if(updateServiceDialog != null){
            updateServiceDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // Only this request code is handled here; every other result goes to the superclass.
        if (requestCode == C.requests.UPDATE_GOOGLE_PLAY_SERVICE) {
            onCloseGooglePlayActivity();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Выполнить после закрытия активити установки сервисов
     */
    protected abstract void onCloseGooglePlayActivity();

    /**
     * Проверка, установлен ли Google Play Services на устройстве пользователя
     * @return true, если сервис установлен, иначе - false
     */
    public boolean isGooglePlayServicesAvailable() {
        int playServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (playServicesAvailable == ConnectionResult.SUCCESS) {
            return true;
        }
        updateServiceDialog = GooglePlayServicesUtil.getErrorDialog(playServicesAvailable, this, C.requests.UPDATE_GOOGLE_PLAY_SERVICE);
        updateServiceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                logger.i("Update services dialog cancel: back");
                // Backing out of the dialog closes the whole screen rather than leaving it without
                // services.
                finish();
            }
        });
        updateServiceDialog.show();
        // False means the dialog is now showing; the caller should wait for
        // onCloseGooglePlayActivity rather than carry on.
        return false;
    }
}
