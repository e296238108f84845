/*
 * Reads the rider's vehicle from URL_CAR_INFO once, when the screen is set up, and fills the plate
 * number and vehicle type rows. A failed request only shows the server's message.
 */
package com.ixvera.buildingmaterialsmall.ui.mine.activity;

import android.widget.TextView;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.ui.mine.bean.CarInfoBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

/**
 * 配送车辆: the signed-in rider's vehicle.
 */
public class DeliveryCarActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_delivery_car;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("配送车辆");
        // The row views are locals that the callback captures, which Java allows because they are
        // never reassigned.
        TextView tvPlateNumber = findViewById(R.id.tv_plate_number);
        TextView tvCarType = findViewById(R.id.tv_car_type);
        // The rows keep whatever the layout gave them until onSuccess fills them with the
        // response.
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl(RequestApi.URL_CAR_INFO))
                .build()
                .postAsync(new ICallback<MyBaseResponse<CarInfoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CarInfoBean> data) {
                        // No vehicle on record leaves the rows empty.
                        if (data.data != null) {
                            tvPlateNumber.setText(data.data.getLicensePlateNumber());
                            tvCarType.setText(data.data.getCarType());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Nothing is retried and the rows stay unfilled. msg is shown as the
                        // server sent it.
                        toast(msg);
                    }
                });
    }
}
