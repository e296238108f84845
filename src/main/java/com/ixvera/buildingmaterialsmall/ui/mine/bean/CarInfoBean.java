/*
 * Gson fills both fields from the car-info response. Either may be null, and DeliveryCarActivity
 * passes them to setText unchanged.
 */
package com.ixvera.buildingmaterialsmall.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The rider's delivery vehicle.
 */
public class CarInfoBean {

    @SerializedName("license_plate_number")
    private String licensePlateNumber;
    @SerializedName("car_type")
    private String carType;

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public String getCarType() {
        return carType;
    }
}
