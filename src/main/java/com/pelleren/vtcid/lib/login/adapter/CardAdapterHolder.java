package com.pelleren.vtcid.lib.login.adapter;

/** The type of VTCPaymentActivity's unused cardAdapter field; nothing in this build makes one. */
public final class CardAdapterHolder {
}
