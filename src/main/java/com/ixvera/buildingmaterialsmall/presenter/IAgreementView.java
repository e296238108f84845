/*
 * Receives the agreement data that TreatyPresenter loads once a request succeeds.
 */
package com.ixvera.buildingmaterialsmall.presenter;

import com.ixvera.buildingmaterialsmall.bean.TreatyBean;

public interface IAgreementView {

    void agreementCallBack(TreatyBean treatyBean);

}
