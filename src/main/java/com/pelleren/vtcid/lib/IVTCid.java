package com.pelleren.vtcid.lib;

/**
 * The library's callback: each finished request reports its request type, an Activity result code
 * and the server's data.
 */
public interface IVTCid {
    /**
     * resultCode is an Activity result such as RESULT_OK, and data may be "".
     */
    void requestResult(int requestType, int resultCode, String data);
}
