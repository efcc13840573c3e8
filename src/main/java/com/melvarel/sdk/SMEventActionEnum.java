package com.melvarel.sdk;

/**
 * The action an event reports to the platform; its name is sent as the action.
 */
public enum SMEventActionEnum {
    SetInfo, PushReceived, PushOpened, ClickButton, ClickButtonCancel, InAppOptOut,
    UserRegistration, UserUnregistration, UserLogin, UserLogout, UserCustomEvent
}
