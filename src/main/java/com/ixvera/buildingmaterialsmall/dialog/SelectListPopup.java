/*
 * Shows a full-screen popup holding a wheel picker over a caller-supplied list of strings and
 * reports the chosen entry back through OnSelectValueListener. The constructor stores the list and
 * callback, then init inflates the layout, binds views with ButterKnife and fills the wheel.
 * Scrolling the wheel only records the current value and index in fields. Nothing is reported
 * until the confirm view is clicked, which passes them to the listener and dismisses; cancel just
 * dismisses.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.util.Util;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectListPopup extends PopupWindow {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheel_view)
    WheelView wheelView;

    private Context mContext;
    private List<String> mStringList = new ArrayList<>();
    /**
     * Null until the wheel fires its first selection event, which the confirm handler relies on to
     * fall back to the first item.
     */
    private String selectValue;
    private int selectPosition;
    private OnSelectValueListener listener;

    public SelectListPopup(Context context, List<String> stringList, OnSelectValueListener callBack) {
        super(context);
        this.listener=callBack;
        mContext = context;
        mStringList = stringList;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_select_list, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setClippingEnabled(true);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the screen height plus the status bar height rather than MATCH_PARENT, so the
        // content is sized to span the status bar area as well.
        this.setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusBarHeight(mContext));
        this.setFocusable(true);
        // 设置弹出窗体的背景
        // 点击外面的控件也可以使得PopUpWindow dimiss
        this.setBackgroundDrawable(new ColorDrawable(0));

        Util.initWheel(wheelView);
        wheelView.setAdapter(new ArrayWheelAdapter<>(mStringList));//设置显示数据
        wheelView.setCurrentItem(0);//初始化时显示的数据
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectValue = mStringList.get(index);
                selectPosition = index;
            }
        });


    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                // Requires a non-empty list. If the wheel was never moved, selectValue is still
                // null and selectPosition still 0, so confirming reports element 0 at position 0.
                listener.onSelect(TextUtils.isEmpty(selectValue) ? mStringList.get(0):selectValue,selectPosition);
                this.dismiss();
                break;

            default:
                break;
        }
    }

    public interface OnSelectValueListener {
        void onSelect(String selectValue,int selectPosition);
    }
}
