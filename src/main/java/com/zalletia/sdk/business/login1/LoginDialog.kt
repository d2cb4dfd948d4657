/*
 * Shows the login choice dialog for a LoginProvider. It inflates a layout and picks Japanese or
 * default agreement views by locale. It shows only the buttons for the requested login types and
 * reports the user's choice through a callback. The callback gets (type, false) when a login
 * button is pressed while the agreement box is checked, and (null, true) on cancel; in both cases
 * the dialog is then dismissed. The other provider members return fixed values or do nothing,
 * except the login listener, which is handed to LoginListenerHolder.
 */
package com.zalletia.sdk.business.login1

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.zalletia.sdk.Zalletia_SDK
import com.zalletia.sdk.business.BusinessConfig
import com.zalletia.sdk.common.ActivityHolder
import com.zalletia.sdk.common.Language
import com.zalletia.sdk.helper.ResourceHelper
import logging.SdkLog

open class LoginDialog: LoginProvider {
    override val isEnabled: Boolean
        get() = true
    override val title: String?
        get() = null

    override fun reset() {}

    override fun onMessage(s: String) {}

    override fun updateUid(uid: String) {}

    override fun setLoginListener(fn: (Int) -> Unit) {
        LoginListenerHolder.setListener(fn)
    }

    override fun showLoginButtons(types: List<LoginType>, fn: (LoginType?, Boolean) -> Unit) {
        SdkLog.d { "showLoginButtonListDialog, type - $types" }
        // Both ActivityHolder.current() and ActivityHolder.activity are force-unwrapped
        // throughout, so this throws if no activity is held.
        val activity = ActivityHolder.current()!!
        val mask = Dialog(activity)

        val contentView = LayoutInflater.from(ActivityHolder.activity!!)
            .inflate(ResourceHelper.getLayoutId(ActivityHolder.activity!!,"zalletia_res_login_dialog"), null)
        // Japanese locales get their own agreement views, everything else uses the default ones
        val lang = if (Language.contains("ja")) {
            "ja"
        } else {
            "def"
        }
        // The lang suffix picks the resource names: a locale containing ja resolves
        // zalletia_res_login_agree_ja. The same suffix selects the checkbox and link texts below.
        val agreementAreaId = ResourceHelper.getId(ActivityHolder.activity!!, "zalletia_res_login_agree_$lang")
        contentView.findViewById<RelativeLayout>(agreementAreaId).visibility = View.VISIBLE
        val btnId = ResourceHelper.getId(ActivityHolder.activity!!, "zalletia_res_login_button_cancel")
        val btnCancel = contentView.findViewById<Button>(btnId)
        // GONE rather than INVISIBLE, so a hidden cancel button takes no space in the layout.
        if (BusinessConfig.settings.isCancelEnabled()) {
            btnCancel.visibility = View.VISIBLE
        } else {
            btnCancel.visibility = View.GONE
        }
        btnCancel.setOnClickListener {
            fn.invoke(null, true)
            mask.dismiss()
        }

        val cbId = ResourceHelper.getId(ActivityHolder.activity!!, "zalletia_res_login_cb_$lang")
        val cb = contentView.findViewById<CheckBox>(cbId)

        val agreementText = contentView.findViewById<TextView>(ResourceHelper.getId(ActivityHolder.activity!!, "zalletia_res_login_text_agreement_$lang"))
        val privacyText = contentView.findViewById<TextView>(ResourceHelper.getId(ActivityHolder.activity!!, "zalletia_res_login_text_privacy_$lang"))
        agreementText.setOnClickListener {
            openUserAgreement(it)
        }
        privacyText.setOnClickListener {
            openPrivacyPolicy(it)
        }

        // Each type builds a button id from its string form; a type with no matching view in the
        // layout is skipped with no message.
        types.forEach { type ->
            val id = ResourceHelper.getId(ActivityHolder.activity!!, "zalletia_res_login_button_$type")
            val btn: View? = contentView.findViewById(id)
            if (btn != null) {
                btn.visibility = View.VISIBLE
                // fb, gp and gg get background drawables; huawei sets the image on a separate
                // ImageView; guest keeps the layout's look. Any other type is logged as an error,
                // but its button is still shown and clickable.
                when(type) {
                    LoginType.fb -> {
                        btn.setBackgroundResource(ResourceHelper.getDrawableId(ActivityHolder.activity!!,"zalletia_res_login_btn_fb"))
                    }
                    LoginType.gp -> {
                        btn.setBackgroundResource(ResourceHelper.getDrawableId(ActivityHolder.activity!!,"zalletia_res_login_btn_gp"))
                    }
                    LoginType.gg -> {
                        btn.setBackgroundResource(ResourceHelper.getDrawableId(ActivityHolder.activity!!,"zalletia_res_login_btn_gg"))
                    }
                    LoginType.guest -> {
                        // do nothing
                    }
                    LoginType.huawei -> {
                        val huaweiImageId = ResourceHelper.getId(ActivityHolder.activity!!, "flow_998_res_login_button_huawei_res")
                        val huaweiImage = contentView.findViewById<ImageView>(huaweiImageId)
                        huaweiImage.setImageResource(ResourceHelper.getDrawableId(ActivityHolder.activity!!, "zalletia_res_login_btn_huawei"))
                    }
                    else -> {
                        SdkLog.e { "showLoginButtonsDialog type not support set background type=$type" }
                    }
                }
                btn.setOnClickListener {
                    // A login press is refused with a toast until the agreement box is checked.
                    // The toast joins the confirm tip, a space, and the two agreement names with &
                    // between them.
                    if(!cb.isChecked) {
                        Toast.makeText(ActivityHolder.activity!!,
                            StringBuilder().append(
                                ResourceHelper.getString(ActivityHolder.current()!!, "zalletia_res_test_ui_login_confirm_tips")
                            ).append(" ").append(
                                ResourceHelper.getString(ActivityHolder.activity!!, "zalletia_res_text_ui_login_checkbox_user_agreement")
                            ).append(
                                "&"
                            ).append(
                                ResourceHelper.getString(ActivityHolder.activity!!, "zalletia_res_text_ui_login_checkbox_privacy_agreement")
                            ).toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The callback runs before dismissal, while the dialog is still showing.
                        fn.invoke(type, false)
                        mask.dismiss()
                    }
                }
            }
        }
        // Inflated with a null parent, the view gets layout params only when setContentView
        // attaches it, so the width is set afterwards to the full screen width in pixels.
        mask.setContentView(contentView)
        val layoutParams = contentView.layoutParams
        layoutParams.width = ActivityHolder.activity!!.resources.displayMetrics.widthPixels
        contentView.layoutParams = layoutParams
        mask.window?.setGravity(Gravity.BOTTOM)
        mask.show()
        // With a transparent background and zero dim amount, the screen behind the dialog is not
        // darkened.
        mask.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mask.window?.setDimAmount(0F)
        // Neither an outside touch nor the back key closes the dialog, so it ends only through
        // cancel or an accepted login.
        mask.setCanceledOnTouchOutside(false)
        mask.setCancelable(false)
    }

    companion object {
        /**
         * Opens the SDK's user agreement URL with ACTION_VIEW. It does nothing when no current
         * activity is held, and any error from starting the activity is dropped.
         */
        private fun openUserAgreement(view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Zalletia_SDK.getUserURL()))
            try {
                ActivityHolder.current()?.startActivity(intent)
            } catch (e: Throwable) {
            }
        }

        /**
         * Same as openUserAgreement, but opens the privacy policy URL.
         */
        private fun openPrivacyPolicy(view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Zalletia_SDK.getPrivacyURL()))
            try {
                ActivityHolder.current()?.startActivity(intent)
            } catch (e: Throwable) {
            }
        }
    }
}
