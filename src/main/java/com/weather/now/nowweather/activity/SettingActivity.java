/*
 * Runs the settings screen: a back button, a version label, a notification switch backed by
 * NotificationManager, and entries for an update check, rating, and two city screens. The update
 * check sets a Bmob update listener, forces a check and shows a loading dialog, which the listener
 * closes when the answer arrives. onDestroy clears that listener. A FinishEvent posted on the
 * event bus closes the screen.
 */
package com.weather.now.nowweather.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.bmob.v3.listener.BmobUpdateListener;
import cn.bmob.v3.update.BmobUpdateAgent;
import cn.bmob.v3.update.UpdateResponse;

import com.weather.now.nowweather.R;
import com.weather.now.nowweather.base.BaseActivity;
import com.weather.now.nowweather.bus.FinishEvent;
import com.weather.now.nowweather.notification.NotificationManager;
import com.weather.now.nowweather.utils.MarketUtils;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.rlv_tool_bar_root) RelativeLayout rlv_tool_bar_root;
    @BindView(R.id.iv_personal) ImageView iv_personal;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_version) TextView tv_version;
    @BindView(R.id.cb_setting_notification)
    AppCompatCheckBox cb_setting_notification;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 23 and up the status bar turns white, and the light-status-bar flag below, which
        // needs that level, gives it dark icons.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            setSteepStatusBar(Color.WHITE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        rlv_tool_bar_root.setBackgroundColor(getColorRes(R.color.white));
        iv_personal.setImageResource(R.drawable.back_icon);
        tv_title.setText("设置");
        tv_title.setVisibility(View.VISIBLE);
        tv_version.setText("1.0.1");
        // bind has already attached the checked-change listener, so if this changes the box it
        // calls setSwitch with the value just read.
        cb_setting_notification.setChecked(NotificationManager.isOpenSwitch());
        registEventBus();
    }
    @OnClick({R.id.iv_personal,R.id.tv_check_update, R.id.tv_rate,R.id.rlv_default_city,R.id.rlv_city_manager})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_personal:
                finish();
                break;
            case R.id.tv_check_update:
                BmobUpdateAgent.setUpdateListener(new BmobUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
                        // An answer reaches the user only while the loading dialog is still
                        // showing; if back closed it, the result is dropped. Status 1 and -1 get
                        // toasts, and any other status only closes the dialog.
                        if(loadingDialog!=null){
                            if(loadingDialog.isShowing()){
                                loadingDialog.dismiss();
                                if(updateStatus==1){
                                    showToast("您已是最新版本^_^");
                                }else if(updateStatus==-1){
                                    showToast("查询出错，请稍后再试┭┮﹏┭┮");
                                }
                            }
                        }
                    }
                });
                BmobUpdateAgent.forceUpdate(this);
                // One loading dialog is created on first use and reused by later checks.
                if(loadingDialog==null){
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.setMessage("检查更新中...");
                loadingDialog.show();
                break;
            case R.id.tv_rate:
                MarketUtils.goToMarket(this);
                break;
            case R.id.rlv_default_city:
                Intent defaultCityActivity = new Intent(this,CityActivity.class);
                // Both entries open CityActivity; only this one passes KEY_IS_WIDGET as true.
                defaultCityActivity.putExtra(CityActivity.KEY_IS_WIDGET,true);
                startActivity(defaultCityActivity);
                break;
            case R.id.rlv_city_manager:
                Intent cityActivity = new Intent(this,CityActivity.class);
                startActivity(cityActivity);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes a showing loading dialog instead of leaving the screen.
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }else{
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        // The agent keeps its listener, and with it this screen, until it is replaced.
        BmobUpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }
    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent){
        finish();
    }

    @OnCheckedChanged({R.id.cb_setting_notification})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change of the box is saved at once through NotificationManager.
        NotificationManager.setSwitch(isChecked);
    }
}
