/*
 * Callback contract that receives an EnumStatus value through a single method.
 */
package service;

import rentatra.co.qrscanner.model.EnumStatus;

public interface StatusListener<T> {
    void onStatusChanged(EnumStatus status);
}
