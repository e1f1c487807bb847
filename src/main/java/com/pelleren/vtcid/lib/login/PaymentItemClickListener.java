package com.pelleren.vtcid.lib.login;

public final class PaymentItemClickListener {
}
