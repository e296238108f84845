/*
 * Builds one guide page from a position string and an image resource stored in its arguments,
 * reads them back when views are set up, and paints the image as the page background. Only the
 * page whose position is "2" handles taps: it opens the main screen if the account is logged in,
 * otherwise the login screen, then finishes the hosting activity.
 */
package com.ixvera.buildingmaterialsmall.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseFragment;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.login.LoginActivity;
import com.ixvera.buildingmaterialsmall.ui.MainActivity;

public class GuideFragment extends BaseFragment {

    /**
     * The position is kept as a string and compared with "2" to find the page that ends the guide.
     */
    private String postion;
    private int bg;
    @BindView(R.id.imgPic)
    ImageView imgPic;


    public GuideFragment() {
    }

    public GuideFragment(String postion, int bg) {
        // Kept as arguments, so a page the framework recreates still has them.
        Bundle bundle = new Bundle();
        bundle.putString("postion", postion);
        bundle.putInt("bg", bg);
        setArguments(bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_guide;
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Read from the arguments rather than from fields, so values set by the two-argument
        // constructor are what the page uses.
        postion = getArguments().getString("postion");
        bg = getArguments().getInt("bg");
        imgPic.setBackgroundResource(bg);
        imgPic.setOnClickListener(v -> {
            // Taps on the other pages do nothing.
            if ("2".equals(postion)) {
                goFinish();
            }
        });
    }

    private void goFinish() {
        if (AccountManger.getInstance().isLogin()) {
            openActivity(MainActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
        // Finishing the host after starting the next screen keeps Back from returning to the
        // guide.
        getActivity().finish();
    }

}
