/*
 * Source of device data that can be collected and then rendered as a string.
 */
package com.skplanet.payplanet.device.info;

public abstract interface DeviceInfoSource
{
   public abstract boolean collectDeviceInfo();
   
   public abstract String toQueryString();
}
