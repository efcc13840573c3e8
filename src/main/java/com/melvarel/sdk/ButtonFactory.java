/*
 * Builds notification buttons, sizes them and handles their clicks. A click sends a button-click
 * event to the web service unless the button id is "#". It then announces the button by local
 * broadcast and through the observer manager, and finally runs the button's action through a
 * DeviceManager. The create helpers return a new collaborator on each call, and getSMManager
 * returns SMManager.getInstance().
 */
package com.melvarel.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import java.util.Hashtable;

class ButtonFactory {
    public ButtonFactory() {
    }

    public DeviceManager createDeviceManager(){
        return new DeviceManager();
    }

    public SMEventButtonClick createButtonClickEvent(String id, String label, String url, BaseMessage.LogicalType type, Hashtable<String, String> predefinedProfileProperties, Hashtable<String, String> customData){
        return new SMEventButtonClick(id,label,url,type, predefinedProfileProperties, customData);
    }

    /**
     * Inflated without a parent, so the layout root's layout_ attributes are not applied here. The
     * view id is the hash code of the button's id string, so two different ids can give the same
     * view id.
     */
    public Button createButton(Context context, int buttonLayout, LayoutInflater inflater, SMNotificationButton smButton, BaseMessage message, DialogFragment customButtonFragment){
        Button button = (Button)inflater.inflate(buttonLayout, null);

        button.setId(smButton.id.hashCode());
        button.setText(smButton.label);
        // The click is handled first; the fragment, when given, is dismissed afterwards.
        button.setOnClickListener(v1 -> {
            onButtonClick(context,smButton,message);
            if(null != customButtonFragment){
                customButtonFragment.dismiss();
            }

        });
        return button;
    }

    public SMManager getSMManager(){return SMManager.getInstance();}

    public SMLocalBroadcastManager createLocalBroadcastManager(){return new SMLocalBroadcastManager();}

    public StyleHelper createStyleHelper(){
        return new StyleHelper();
    }

    public WebServiceManager createWebServiceManager(){
        return new WebServiceManager();
    }

    /**
     * Returns two widths. Element 0 is half of rootLayoutWidth after the root layout's margins and
     * paddings. Element 1 is the widest label plus 35 plus the button container's padding and
     * margin. For each pair, a positive combined value replaces the separate left and right
     * values. Example: width 1000, margin 20, padding 0 with left and right 10 gives (1000 - 40 -
     * 20) / 2 = 470. Labels measuring 100 and 150, with button padding 8 and margins 4 and 4, give
     * 185 + 16 + 8 = 209.
     */
    public float[] getButtonMaxWidths(Context context, int buttonLayoutResourceID, LayoutInflater inflater, float rootLayoutWidth, SMNotificationButton[] buttons, int rootLayoutStyleResourceID, int rootButtonLayoutStyleResourceID){

        // Create a Button
        StyleHelper styleHelper = createStyleHelper();
        Button button = (Button) inflater.inflate(buttonLayoutResourceID, null);
        Paint paint = button.getPaint();

        // Read paddings and margins from the styles
        int rootLayoutBothPadding = styleHelper.getDimensionAttribute(context, android.R.attr.padding, rootLayoutStyleResourceID,0);
        int rootLayoutLeftPadding = styleHelper.getDimensionAttribute(context, android.R.attr.paddingLeft, rootLayoutStyleResourceID,0);
        int rootLayoutRightPadding = styleHelper.getDimensionAttribute(context, android.R.attr.paddingRight, rootLayoutStyleResourceID,0);

        int rootLayoutBothMargin = styleHelper.getDimensionAttribute(context, android.R.attr.layout_margin, rootLayoutStyleResourceID,0);
        int rootLayoutLeftMargin = styleHelper.getDimensionAttribute(context, android.R.attr.layout_marginLeft, rootLayoutStyleResourceID,0);
        int rootLayoutRightMargin = styleHelper.getDimensionAttribute(context, android.R.attr.layout_marginRight, rootLayoutStyleResourceID,0);

        int rootButtonLayoutBothPadding = styleHelper.getDimensionAttribute(context, android.R.attr.padding, rootButtonLayoutStyleResourceID,0);
        int rootButtonLayoutLeftPadding = styleHelper.getDimensionAttribute(context, android.R.attr.paddingLeft, rootButtonLayoutStyleResourceID,0);
        int rootButtonLayoutRightPadding = styleHelper.getDimensionAttribute(context, android.R.attr.paddingRight, rootButtonLayoutStyleResourceID,0);

        int rootButtonLayoutBothMargin = styleHelper.getDimensionAttribute(context, android.R.attr.layout_margin, rootButtonLayoutStyleResourceID,0);
        int rootButtonLayoutLeftMargin = styleHelper.getDimensionAttribute(context, android.R.attr.layout_marginLeft, rootButtonLayoutStyleResourceID,0);
        int rootButtonLayoutRightMargin = styleHelper.getDimensionAttribute(context, android.R.attr.layout_marginRight, rootButtonLayoutStyleResourceID,0);

        float buttonMaxWidth = 0;
        float width0 = 0;
        float width1 = 0;

        buttonMaxWidth = rootLayoutWidth;
        buttonMaxWidth -= ((rootLayoutBothMargin > 0) ? (rootLayoutBothMargin * 2) : (rootLayoutLeftMargin + rootLayoutRightMargin));
        buttonMaxWidth -= ((rootLayoutBothPadding > 0) ? (rootLayoutBothPadding * 2) : (rootLayoutLeftPadding + rootLayoutRightPadding));
        buttonMaxWidth /= 2.0f;
        width0 = buttonMaxWidth;
        // Reused to track the widest label, so it restarts at 0. With no buttons, element 1 is
        // only the container's padding and margin.
        buttonMaxWidth = 0;

        // Compute button width
        for(SMNotificationButton smNotificationButton : buttons) {
            float h = paint.measureText(smNotificationButton.label);
            // A fixed 35 pixels is added to each measured label width.
            float buttonWidth = 35.0f + h;
            if (buttonWidth > buttonMaxWidth){
                buttonMaxWidth = buttonWidth;
            }
        }

        width1 = buttonMaxWidth + ((rootButtonLayoutBothPadding > 0) ? (rootButtonLayoutBothPadding * 2) : (rootButtonLayoutLeftPadding + rootButtonLayoutRightPadding));
        width1 = width1 + ((rootButtonLayoutBothMargin > 0) ? (rootButtonLayoutBothMargin * 2) : (rootButtonLayoutLeftMargin + rootButtonLayoutRightMargin));

        return new float[] {width0,width1};
    }

    public void onButtonClick(Context context,SMNotificationButton smNotificationButton,BaseMessage message){
        WebServiceManager webServiceManager = createWebServiceManager();
        DeviceManager deviceManager = createDeviceManager();
        // On envoi l'evenement de tag du bouton
        if (!smNotificationButton.id.equals("#")) {
            webServiceManager.sendEvent(context, createButtonClickEvent(smNotificationButton.id, smNotificationButton.label, message.id, message.logicalType, message.data, smNotificationButton.data));
        }

        // ON ENVOI LOCAL BROADCAST SMEventButtonClicked
        Intent intent = new Intent("SMEventButtonClicked");
        // The broadcast and the observer notification happen on every click, before the action,
        // whatever its type.
        intent.putExtra("SMDataButton", smNotificationButton);
        SMLog.i("SM_SDK", "Sending broadcast SMEventButtonClicked");
        createLocalBroadcastManager().sendBroadcast(context, intent);

        getSMManager().getObserverManager().getClickedButtonEvent().postValue(smNotificationButton);

        // On traite le bouton selon son action
        switch (smNotificationButton.action) {
            case phone:
                deviceManager.dialPhone(context, smNotificationButton.value);
                break;
            case sms:
                deviceManager.sendSms(context, smNotificationButton.value);
                break;
            case mail:
                deviceManager.sendEmail(context, smNotificationButton.value);
                break;
            case url:
            // url and deeplink share one path: the value is opened as a URL.
            case deeplink:
                deviceManager.openUrl(context, smNotificationButton.value);
                break;
            case externalApp:
                deviceManager.openApp(context, smNotificationButton.value);
                break;
            case rateApp:
                String rateAppUrl = smNotificationButton.value;
                // A missing or empty value falls back to this app's package name before it is
                // passed to openPlayStore.
                if (rateAppUrl == null || rateAppUrl.equals(""))
                    rateAppUrl = context.getPackageName();
                deviceManager.openPlayStore(context, rateAppUrl);
                break;
            case broadcastEvent:
                // The button's value becomes the broadcast action, and the same string is posted
                // as a custom event.
                Intent broadcastIntent = new Intent(smNotificationButton.value);
                SMLog.i("SM_SDK", "Sending broadcast " + smNotificationButton.value);
                createLocalBroadcastManager().sendBroadcast(context, broadcastIntent);
                getSMManager().getObserverManager().getCustomEvent().postValue(smNotificationButton.value);
                break;
            case passbook:
                deviceManager.openPkpass(context, smNotificationButton.value);
                break;
        }
    }
}
