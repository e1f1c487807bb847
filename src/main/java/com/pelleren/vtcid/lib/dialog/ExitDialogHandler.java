package com.pelleren.vtcid.lib.dialog;

/** The type of VTCPaymentActivity's unused imageCache field; nothing in this build makes one. */
public final class ExitDialogHandler {
}
