/*
 * Static helpers that build and show the app's dialogs from an Activity: a network prompt, several
 * rating dialogs, news, text input, exit confirmation and an unlock offer. Several helpers share
 * the "com.landalin.artpost" SharedPreferences file and write boolean flags to it: "rated",
 * "news_is_showen" and "is_showen". EditTextDialog also reads "is_showen". The text-input, exit
 * and buy dialogs cast the activity to EditorActivity and call its editor view, save, purchase and
 * video-ad members, so they must be given an EditorActivity. Many button handlers end by finishing
 * the calling activity.
 */
package com.landalin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;
import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.Constants;
import com.landalin.utils.SysUtils;

public class Dialogs {

    //Данные для диалоговых окон
    private class DialogText {
        /**
         * Holds a title plus a title/text pair for the "forever" and "once" options, matching the
         * five TextViews that BuyDialog fills.
         */
        String title,textForeverTitle, textForeverText, textOnceTitle, textOnceText;

        public DialogText() {}
    }


    /**
     * Styled no-internet prompt. The positive button opens the system Wi-Fi picker, and the
     * negative button dismisses the dialog and finishes the calling activity.
     */
    public static void internetDialog (final Activity activity) {
        new MaterialStyledDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_internet_title))
                .setDescription(activity.getString(R.string.dialog_internet_message))
                .setIcon(R.drawable.ic_notification)
                .withIconAnimation(true)
                .withDialogAnimation(true, Duration.FAST)
                .setHeaderDrawable(R.drawable.header)
                .setPositiveText(activity.getString(R.string.check))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // Launches the Wi-Fi network picker without dismissing the dialog or
                        // finishing the activity.
                        activity.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
                    }
                })
                .setNegativeText(activity.getString(R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    /****************************************** ПРОСТЫЕ НЕСТИЛИЗОВАННЫЕ ДИАЛОГОВЫЕ ОКНА *****************************************************************************************/

    //Диалоговое окно с рэйтингом
    public static void RateDialog (final Activity activity, String title, String message){
        // Wrapping the activity in a themed context applies the AlertDialog style to the builder
        // and to the views it inflates.
        ContextThemeWrapper mContextThemeWrapper = new ContextThemeWrapper(activity, R.style.AlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContextThemeWrapper);
        builder.setTitle(title);
        builder.setMessage(message);

        // The button labels are fixed Russian text for "rate", "don't remind" and "later". Both
        // the rate and don't-remind buttons store rated=true. Only "later" leaves the flag unset.
        builder.setPositiveButton("ОЦЕНИТЬ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // commit() writes the flag synchronously, so "rated" is stored before the store
                // page opens and the activity finishes.
                activity.getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE).edit().putBoolean("rated",true).commit();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id="+ Constants.APP_PACKAGE));
                activity.startActivity(intent);
                activity.finish();
            }
        });
        builder.setNegativeButton("НЕ НАПОМИНАТЬ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE).edit().putBoolean("rated",true).commit();
                dialog.cancel();
                activity.finish();
            }
        });
        // Closes the dialog and the activity without touching "rated".
        builder.setNeutralButton("ПОЗЖЕ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
                activity.finish();
            }
        });

        builder.show();
    }

    //Диалоговое окно с новостями
    public static void newsDialog (final Activity activity, String title, String message){
        ContextThemeWrapper mContextThemeWrapper = new ContextThemeWrapper(activity, R.style.AlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContextThemeWrapper);
        builder.setTitle(title);
        builder.setMessage(message);


        // "news_is_showen" is set only when Ok is pressed. Closing the dialog any other way leaves
        // it false.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE).edit().putBoolean("news_is_showen",true).commit();
            }
        });


        builder.show();
    }

    //Диалоговое окно с полем ввода
    public static void EditTextDialog (final Activity activity, String title, final String defaultText) {

        // The "is_showen" flag tells apart the first time this dialog appears from later times.
        final SharedPreferences prefs = activity.getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE);
        boolean is_showen = prefs.getBoolean("is_showen", false);

        ContextThemeWrapper mContextThemeWrapper = new ContextThemeWrapper(activity, R.style.AlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContextThemeWrapper);
        builder.setTitle(title);

        final EditText input = new EditText(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        // The first call, with the flag false, fills the field with R.string.edit_text. Every
        // later call uses defaultText. For example, the second call with "Hello" shows "Hello".
        input.setText(is_showen?defaultText:activity.getString(R.string.edit_text));

        builder.setView(input);

        // The flag is stored as soon as the dialog is built, before the user answers. A cancelled
        // first dialog still counts as shown.
        prefs.edit().putBoolean("is_showen", true).commit();

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This cast requires the activity to be an EditorActivity. Any other activity
                // throws ClassCastException here.
                EditorActivity thisActivity = (EditorActivity)activity;
                String m_Text = input.getText().toString();
                // Non-empty input replaces the text of the currently selected object, and
                // invalidate() triggers a redraw. An empty string calls deleteObject instead.
                // Input made only of spaces has a non-zero length and is kept.
                if (m_Text.length() != 0) {
                    thisActivity.editorView.setTxt(thisActivity.editorView.objectCollection.getCurrentSelectedId(), m_Text);
                    thisActivity.editorView.invalidate();
                } else thisActivity.editorView.deleteObject();
            }
        });
        // Cancel does nothing of its own; AlertDialog closes itself after any button click.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    //Диалоговое окно по выходу из EditorActivity
    public static void showExitDialog (final Activity activity, String title, String description) {
        // Exit prompt with three choices. Save stores the work and then finishes, Don't save just
        // finishes, and Cancel only closes the dialog.
        new MaterialStyledDialog.Builder(activity)
                .setTitle(title)
                .setDescription(description)
                .setIcon(R.drawable.ic_notification)
                .withIconAnimation(true)
                .withDialogAnimation(true, Duration.FAST)
                .setHeaderDrawable(R.drawable.nav_header)
                .setPositiveText(activity.getString(R.string.save))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        EditorActivity thisActivity = (EditorActivity)activity;
                        // The work is saved before finish(), passing the activity's current
                        // watermark flag.
                        thisActivity.saveWork(thisActivity.isWatermark);
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNeutralText(activity.getString(R.string.cancel))
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // cancel() closes the dialog and keeps the editor open.
                        dialog.cancel();
                    }
                })
                .setNegativeText(activity.getString(R.string.dont_save))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    //Диалоговое окно по выходу из EditorActivity
    public static void ExitDialog (final Activity activity, String title, String message) {

        LayoutInflater inflater = activity.getLayoutInflater();
        // The title layout's root view must be a TextView for the cast below to succeed.
        View titleView = inflater.inflate(R.layout.alert_dialog_title_layout, null);
        ((TextView) titleView).setText(title);


        // The builder is given the dialog style directly here, where the other builders use a
        // ContextThemeWrapper.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialog);

        alertDialog.setCustomTitle(titleView);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(activity.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                EditorActivity thisActivity = (EditorActivity)activity;
                thisActivity.saveWork(thisActivity.isWatermark);
                dialog.dismiss();
                activity.finish();
            }
        });

        alertDialog.setNegativeButton(activity.getResources().getString(R.string.dont_save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });

        alertDialog.setNeutralButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = alertDialog.create();
        // The window exists only after create(). The custom window animation is set before show()
        // so it applies to the opening transition.
        alert.getWindow().getAttributes().windowAnimations = R.style.ExitDialogAnimation;
        alert.show();
    }

    //Диалоговое окно с предложением разблокировать элемент за деньги
    public static void BuyDialog (final Activity activity, final String SKU, final int itemToUnlock) {
        // Offers three ways to unlock the item at itemToUnlock: watch a video ad, buy this SKU, or
        // buy the pro unlock. The layout is inflated without a parent and then handed to the
        // dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity,R.style.RemoveDialog);
        View layout = activity.getLayoutInflater().inflate(R.layout.custom_dialog_layout,null);
        alertDialog.setView(layout);
        final Dialog dialog = alertDialog.create();
        // A transparent window background lets only the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.RemoveDialogAnimation;
        dialog.show();

        TextView buyDialogTitle = layout.findViewById(R.id.buyDialogTitle);
        TextView removeForeverTitle = layout.findViewById(R.id.removeForeverTitle);
        TextView removeForeverText = layout.findViewById(R.id.removeForeverText);
        TextView removeOnceTitle = layout.findViewById(R.id.removeOnceTitle);
        TextView removeOnceText = layout.findViewById(R.id.removeOnceText);

        //Записываем текстовые данные в соответствующие TextView
        if (SKU.equals("com.landalin.textlab.wm.remove")) {
            buyDialogTitle.setText(activity.getString(R.string.remove_water_mark_title));
            removeForeverTitle.setText(activity.getString(R.string.remove_water_mark_forever_title));
            removeForeverText.setText(activity.getString(R.string.remove_water_mark_forever));
            removeOnceTitle.setText(activity.getString(R.string.remove_water_mark_once_title));
            removeOnceText.setText(activity.getString(R.string.remove_water_mark_once));

        }
        else if (SKU.equals("com.landalin.textlab.fonts.unlock")) {
            buyDialogTitle.setText(activity.getString(R.string.unlock_fonts_title));
            removeForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
            removeForeverText.setText(activity.getString(R.string.unlock_fonts_forever_text));
            removeOnceTitle.setText(activity.getString(R.string.unlock_once_title));
            removeOnceText.setText(activity.getString(R.string.unlock_font_once_text));
        }

        else if (SKU.equals("com.landalin.textlab.textures.unlock")) {
            buyDialogTitle.setText(activity.getString(R.string.unlock_textures_title));
            removeForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
            removeForeverText.setText(activity.getString(R.string.unlock_textures_forever_text));
            removeOnceTitle.setText(activity.getString(R.string.unlock_once_title));
            removeOnceText.setText(activity.getString(R.string.unlock_textures_once_text));
        }

        else if (SKU.equals("com.landalin.textlab.internal.unlock")) {
            buyDialogTitle.setText(activity.getString(R.string.unlock_internals_title));
            removeForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
            removeForeverText.setText(activity.getString(R.string.unlock_internal_forever_text));
            removeOnceTitle.setText(activity.getString(R.string.unlock_once_title));
            removeOnceText.setText(activity.getString(R.string.unlock_internal_once_text));
        }

        else if (SKU.equals("com.landalin.textlab.stickers.unlock")) {
            buyDialogTitle.setText(activity.getString(R.string.unlock_stickers_title));
            removeForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
            removeForeverText.setText(activity.getString(R.string.unlock_stickers_forever_text));
            removeOnceTitle.setText(activity.getString(R.string.unlock_once_title));
            removeOnceText.setText(activity.getString(R.string.unlock_stickers_once_text));
        }

        else if (SKU.equals("com.landalin.textlab.frames.unlock")) {
            buyDialogTitle.setText(activity.getString(R.string.unlock_frames_title));
            removeForeverTitle.setText(activity.getString(R.string.unlock_forever_title));
            removeForeverText.setText(activity.getString(R.string.unlock_frames_forever_text));
            removeOnceTitle.setText(activity.getString(R.string.unlock_once_title));
            removeOnceText.setText(activity.getString(R.string.unlock_frames_once_text));
        }


        // Close only dismisses the dialog; no unlock state is changed.
        Button cancelButton = layout.findViewById(R.id.closeButton);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button watchButton = layout.findViewById(R.id.watchButton);
        watchButton.setClickable(true);
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the device is offline, a toast reports the missing connection.
                if(!SysUtils.isOnline(activity.getBaseContext()))Toast.makeText(activity, activity.getString(R.string.no_internet_conection),Toast.LENGTH_LONG).show();

                Toast.makeText(activity, "Watch button clicked",Toast.LENGTH_LONG).show();
                EditorActivity thisActivity = (EditorActivity)activity;
                // The item position is stored on the activity before the ad request is made.
                thisActivity.unlockedItemPosition = itemToUnlock;
                thisActivity.showVideoAds(SKU);
                dialog.dismiss();
            }
        });
        Button buyButton = layout.findViewById(R.id.buyButton);
        buyButton.setClickable(true);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(activity, "Buy button clicked",Toast.LENGTH_LONG).show();
                EditorActivity thisActivity = (EditorActivity)activity;
                thisActivity.unlockedItemPosition = itemToUnlock;
                // Buys the exact SKU the dialog was opened for.
                thisActivity.purchase(SKU);
                dialog.dismiss();
            }
        });
        Button premiumButton = layout.findViewById(R.id.premiumButton);
        premiumButton.setClickable(true);
        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(activity, "Buy button clicked",Toast.LENGTH_LONG).show();
                EditorActivity thisActivity = (EditorActivity)activity;
                thisActivity.unlockedItemPosition = itemToUnlock;
                // The requested SKU goes into currentRewardedItem, and the purchase call uses the
                // pro unlock SKU instead.
                thisActivity.currentRewardedItem = SKU;
                thisActivity.purchase("com.landalin.textlab.pro.unlock");
                dialog.dismiss();
            }
        });
    }

    //Другой стиль диалогового окна с рейтингом
    public static void newRateDialog (final Activity activity) {
        // Rating dialog on a transparent custom layout. Low ratings just close it, while high
        // ratings mark the app rated and open its store page.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity,R.style.RemoveDialog);
        View layout = activity.getLayoutInflater().inflate(R.layout.rate_dialog_layout,null);
        alertDialog.setView(layout);
        final Dialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.RemoveDialogAnimation;
        dialog.show();

        final RatingBar ratingBar = layout.findViewById(R.id.ratingBar);
        ratingBar.setNumStars(5);
        // setProgress with an animate flag exists only from Android N onward. Older versions fall
        // back to the plain setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ratingBar.setProgress(0, true);
        else ratingBar.setProgress(0);
        // The listener is attached after the initial progress is set, so that setProgress call
        // does not trigger it.
        ratingBar. setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // For example, choosing 3 stars gives 3.0, which is below 4, so the dialog closes
                // and "rated" stays unset. Choosing 4 or 5 stores rated=true and opens the store
                // page.
                if (rating < 4f)dialog.dismiss();
                else {
                    activity.getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE).edit().putBoolean("rated",true).commit();
                    //Попытка выйти на страницу приложения в Google Play
                    final String appName = Constants.APP_NAME;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // This link is built from Constants.APP_NAME, while RateDialog uses
                    // Constants.APP_PACKAGE.
                    intent.setData(Uri.parse("market://details?id=" + appName));
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            }
        });

    }


    //Диалоговое окно с рейтингом. Стандартный стиль
    public static void alertDialog (final Activity activity, String title, String message) {
        // Rating dialog similar to newRateDialog. A high rating finishes the activity instead of
        // dismissing the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.RemoveDialog);
        View layout = activity.getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
        alertDialog.setView(layout);
        Dialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.RemoveDialogAnimation;
        dialog.show();

        RatingBar ratingBar = layout.findViewById(R.id.ratingBar);
        ratingBar.setNumStars(5);
        // The starting progress depends on the platform: 5 on Android N and later, 0 on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            ratingBar.setProgress(5, true);
        else ratingBar.setProgress(0);
        // The listener is attached after the initial progress is set, so that setProgress call
        // does not trigger it.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings below 4 are ignored and the dialog stays open for another choice.
                if (rating < 4f) return;

                activity.getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
                //Попытка выйти на страницу приложения в Google Play
                final String appName = Constants.APP_NAME;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appName));
                activity.startActivity(intent);
                // The activity is finished, but the dialog is never dismissed explicitly.
                activity.finish();
            }
        });
    }
}
