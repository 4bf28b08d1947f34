/*
 * Renders a theme-settings list where anyone can pick a skin, but custom colours and a custom
 * background image require a VIP or SVIP role. addGroupListView builds the rows, and onClick sends
 * each tapped row to a dialog, a colour picker or the image picker. Each chosen value is written
 * to SettingEnum or DiyInfo, then SkinManager.changeSkin reapplies the look. Most handlers finish
 * with setDetailValue, which redraws row texts and colour swatches from the stored values. The
 * user field, reloaded in onResume, decides which rows respond.
 */
package com.qc.common.ui.fragment;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.qc.common.api.en.ApiConst;
import com.qc.common.api.en.ApiData;
import com.qc.common.en.SettingEnum;
import com.qc.common.en.data.Data;
import com.qc.common.skin.DiyInfo;
import com.qc.common.skin.SkinInfo;
import com.qc.common.skin.SkinManager;
import com.qc.common.util.FileUtil;
import com.qc.common.util.ImageUtil;
import com.qc.mycomic.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import the.one.base.ui.fragment.BaseGroupListFragment;
import the.one.base.util.QMUIDialogUtil;
import the.one.base.util.ToastUtil;

import top.defaults.colorpicker.ColorPickerPopup;
import top.dalnetra.common.util.CastUtil;
import top.dalnetra.common.util.MapUtil;

/**
 * The v-prefixed rows are matched by identity in onClick, so every row built in addGroupListView
 * needs its own branch there to react to taps.
 */
public class PersonThemeFragment extends BaseGroupListFragment implements View.OnClickListener {

    /**
     * Logged-in user object read from ApiData; null is treated as not logged in, and its integer
     * "role" is compared against ApiConst.ROLE_VIP and ROLE_SVIP.
     */
    private JSONObject user = null;

    @Override
    protected void addGroupListView() {
        v11 = CreateCustomView("主题", SkinManager.getSkinName(), getView(R.layout.item_icon_color));
        // The switch stores its state in IS_SKIN_DIY_OPEN, and toggling it reapplies the skin so
        // custom colours and image take effect at once.
        v21 = CreateSwitchItemView("启用自定义样式", (boolean) SettingEnum.IS_SKIN_DIY_OPEN.value(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // When checkVip fails, the switch is flipped back so its visible state
                        // keeps matching the stored setting.
                        if (!checkVip()) {
                            buttonView.setChecked(!isChecked);
                            return;
                        }
                        // Ripple skins refuse custom styling: the switch is forced off and
                        // IS_SKIN_DIY_OPEN is not written.
                        if (SkinManager.isRipple()) {
                            v21.getSwitch().setChecked(false);
                            ToastUtil.show("该主题暂不支持自定义");
                        } else {
                            SettingEnum.IS_SKIN_DIY_OPEN.setValue(isChecked);
                            SkinManager.changeSkin();
                            setDetailValue();
                        }
                    }
                });
        v22 = CreateCustomView("选择自定义颜色", "", getView(R.layout.item_icon_color));
        v23 = CreateCustomView("选择自定义图片", getView(R.layout.item_icon));
        v24 = CreateDetailItemView("图片应用位置", "", true);
        v25 = CreateDetailItemView("删除自定义图片", "", false);
        v31 = CreateCustomView("主背景", "", getView(R.layout.item_icon_color));
        v32 = CreateCustomView("顶部背景", "", getView(R.layout.item_icon_color));
        v33 = CreateCustomView("顶部导航背景", "", getView(R.layout.item_icon_color));
        v34 = CreateCustomView("底部导航背景", "", getView(R.layout.item_icon_color));
        v35 = CreateCustomView("阅读设置背景", "", getView(R.layout.item_icon_color));
        // The right-hand view is shown on the skin row and the custom-colour row, and icon_2 is
        // shown on the custom-colour row so both custom colours get a swatch.
        v11.findViewById(the.one.base.R.id.right).setVisibility(View.VISIBLE);
        v22.findViewById(R.id.icon_2).setVisibility(View.VISIBLE);
        v22.findViewById(the.one.base.R.id.right).setVisibility(View.VISIBLE);
        // Each group gets six rows in display order.
        addToGroup("主题", v11, v12, v13, v14, v15, v16);
        addToGroup("图片设置【VIP特权】", v21, v22, v23, v24, v25, v26);
        addToGroup("详细设置【VIP特权】", v31, v32, v33, v34, v35, v36);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        QMUIQQFaceView qqFaceView = mTopLayout.setTitle("主题换肤");
        mTopLayout.setTitleGravity(Gravity.CENTER);
        qqFaceView.getPaint().setFakeBoldText(true);
        addTopBarBackBtn();
        // The switch tint comes from SkinInfo.primary_color, so it is recomputed on every skin
        // change along with the shared page styling.
        SkinManager.addSkinChangeListener(mRootView, new SkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(boolean isDark) {
                changeSwitchSkin(v21.getSwitch());
                onCommonChange(isDark, mRootView, mTopLayout);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the skin row v11 skips checkVip; every other row stops here, and checkVip has
        // already shown the failure tip.
        if (view != v11 && !checkVip()) {
            return;
        }
        if (view == v11) {
            // The map goes from skin index to display name. MapUtil.indexOf gives the current
            // skin's position, used to preselect the matching dialog item, and the chosen name is
            // mapped back to its key.
            final Map<Integer, String> map = SettingEnum.SKIN_INDEX.getItemMap();
            int index = MapUtil.indexOf(map, SettingEnum.SKIN_INDEX.value());
            final String[] items = map.values().toArray(new String[0]);
            QMUIDialogUtil.showSingleChoiceDialog(getContext(), items, index, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Integer value = MapUtil.getKeyByValue(map, items[which]);
                    // VIP-only skins repeat the role test inline, because checkVip would also
                    // block ordinary users who pick a free skin.
                    if (SkinManager.isVip(value)) {
                        if (Data.connectServer && user != null) {
                            Integer role = user.getInteger("role");
                            if (!ApiConst.ROLE_VIP.equals(role) && !ApiConst.ROLE_SVIP.equals(role)) {
                                showFailTips("VIP专属特权！");
                                return;
                            }
                        } else {
                            showFailTips("暂未登录！");
                            return;
                        }
                    }
                    // Choosing a skin always turns custom styling off, so a new skin starts from
                    // its own colours until the user enables customisation again.
                    SettingEnum.SKIN_INDEX.setValue(value);
                    SettingEnum.IS_SKIN_DIY_OPEN.setValue(false);
                    SkinManager.changeSkin();
                    SkinManager.setStatusBarMode(_mActivity);
                    setDetailValue();
                }
            });
        } else if (view == v21) {
            // Tapping the row instead of the switch flips the switch, which runs the same listener
            // and the same VIP and ripple checks.
            v21.getSwitch().setChecked(!v21.getSwitch().isChecked());
        } else if (view == v22) {
            showColorChoiceDialog();
        } else if (view == v23) {
            pickImage();
        } else if (view == v24) {
            // SKIN_LOCATION_ARR holds indexes into SkinManager.getLocations(), and the confirmed
            // selection replaces it completely. No row shows these locations, so setDetailValue is
            // not called.
            int[] checkedIndexes = CastUtil.castIntArr(SettingEnum.SKIN_LOCATION_ARR.value());
            QMUIDialogUtil.showMultiChoiceDialog(_mActivity, SkinManager.getLocations(), checkedIndexes, "确定", new QMUIDialogUtil.OnMultiChoiceConfirmClickListener() {
                @Override
                public void getCheckedItemIndexes(QMUIDialog dialog, int[] checkedItemIndexes) {
                    dialog.dismiss();
                    SettingEnum.SKIN_LOCATION_ARR.setValue(checkedItemIndexes);
                    SkinManager.changeSkin();
                }
            });
        } else if (view == v25) {
            // The image is per mode: bg_dark.jpg in dark mode, bg.jpg otherwise. pickImageResult
            // and setDetailValue use the same names.
            File file = new File(Data.getAppPath(), SkinManager.isDark() ? "bg_dark.jpg" : "bg.jpg");
            FileUtil.deleteFile(file);
            SkinManager.changeSkin();
            setDetailValue();
            ToastUtil.show("删除成功！");
        } else if (view == v31) {
            showChoiceDialog("main_bg");
        } else if (view == v32) {
            showChoiceDialog("top_bar");
        } else if (view == v33) {
            showChoiceDialog("top_indicator");
        } else if (view == v34) {
            showChoiceDialog("bottom_indicator");
        } else if (view == v35) {
            showChoiceDialog("dialog_bg");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so logging in or out on another screen changes what checkVip
        // returns here.
        user = (JSONObject) ApiData.getValue("user");
        setDetailValue();
    }

    /**
     * A checked switch takes the skin's primary colour; passing null removes the tint so an
     * unchecked switch shows its default look.
     */
    private void changeSwitchSkin(CheckBox switchItem) {
        if (switchItem != null) {
            if (switchItem.isChecked()) {
                switchItem.setButtonTintList(ColorStateList.valueOf(SkinInfo.primary_color));
            } else {
                switchItem.setButtonTintList(null);
            }
        }
    }

    /**
     * Returns true only when connected to the server with a user whose role is VIP or SVIP. The
     * two failure cases show different tips: not logged in, or not VIP.
     */
    private boolean checkVip() {
        if (Data.connectServer && user != null) {
            Integer role = user.getInteger("role");
            if (ApiConst.ROLE_VIP.equals(role) || ApiConst.ROLE_SVIP.equals(role)) {
                return true;
            }
            showFailTips("VIP专属特权！");
            return false;
        }
        showFailTips("暂未登录！");
        return false;
    }

    /**
     * Rebuilds every row from stored values, so it can run after any change and needs no record of
     * what changed. The image row shows the current mode's file, and the delete row shows that
     * file's size.
     */
    private void setDetailValue() {
        boolean isDark = SkinManager.getThemeInfo().isDark();
        File file = new File(Data.getAppPath(), isDark ? "bg_dark.jpg" : "bg.jpg");
        v11.setDetailText(SkinManager.getSkinName());
        v21.setDetailText((boolean) SettingEnum.IS_SKIN_DIY_OPEN.value() ? "开启" : "关闭");
        // If the stored value differs from the switch, setChecked fires the switch listener set up
        // in addGroupListView.
        v21.getSwitch().setChecked((boolean) SettingEnum.IS_SKIN_DIY_OPEN.value());
        v23.findViewById(R.id.imageView).setBackground(ImageUtil.getDrawable(file));
        v25.setDetailText(FileUtil.getFileSize(file));
        v31.setDetailText(DiyInfo.getColorName("main_bg"));
        v32.setDetailText(DiyInfo.getColorName("top_bar"));
        v33.setDetailText(DiyInfo.getColorName("top_indicator"));
        v34.setDetailText(DiyInfo.getColorName("bottom_indicator"));
        v35.setDetailText(DiyInfo.getColorName("dialog_bg"));

        v11.findViewById(R.id.icon_1).setBackgroundColor(SkinInfo.primary_color);
        v31.findViewById(R.id.icon_1).setBackgroundColor(DiyInfo.getColor("main_bg"));
        v32.findViewById(R.id.icon_1).setBackgroundColor(DiyInfo.getColor("top_bar"));
        v33.findViewById(R.id.icon_1).setBackgroundColor(DiyInfo.getColor("top_indicator"));
        v34.findViewById(R.id.icon_1).setBackgroundColor(DiyInfo.getColor("bottom_indicator"));
        v35.findViewById(R.id.icon_1).setBackgroundColor(DiyInfo.getColor("dialog_bg"));
        v22.findViewById(R.id.icon_1).setBackgroundColor(DiyInfo.getColorByType("TYPE_DIY_COLOR_1"));
        v22.findViewById(R.id.icon_2).setBackgroundColor(DiyInfo.getColorByType("TYPE_DIY_COLOR_2"));
    }

    /**
     * Copies COLOL_NAME_MAP (colour type key to display name) so that loadChoiceMap can remove
     * entries without changing the shared map. The current type of this location picks the
     * preselected item.
     */
    private void showChoiceDialog(final String location) {
        final Map<String, String> map = new LinkedHashMap<>(DiyInfo.COLOL_NAME_MAP);
        loadChoiceMap(map, location);
        int index = MapUtil.indexOf(map, DiyInfo.getLocationType(location));
        final String[] items = map.values().toArray(new String[0]);
        QMUIDialogUtil.showSingleChoiceDialog(getContext(), items, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String value = MapUtil.getKeyByValue(map, items[which]);
                DiyInfo.save(location, value);
                // The choice is saved even when custom styling is off, but the skin is reapplied
                // only when it is on. The row text and swatch update either way.
                if ((boolean) SettingEnum.IS_SKIN_DIY_OPEN.value()) {
                    SkinManager.changeSkin();
                }
                setDetailValue();
            }
        });
    }

    /**
     * Offers two fixed custom-colour slots. The picker opens at the slot's stored colour and
     * allows alpha, so saved colours may be partly transparent.
     */
    private void showColorChoiceDialog() {
        final Map<String, String> map = new LinkedHashMap<>();
        map.put("TYPE_DIY_COLOR_1", "自定义颜色1");
        map.put("TYPE_DIY_COLOR_2", "自定义颜色2");
        final String[] items = map.values().toArray(new String[0]);
        QMUIDialogUtil.showMenuDialog(getContext(), items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final String type = MapUtil.getKeyByValue(map, items[which]);
                new ColorPickerPopup.Builder(_mActivity)
                        .initialColor(DiyInfo.getColorByType(type))
                        .enableBrightness(true)
                        .enableAlpha(true)
                        .okTitle("选择")
                        .cancelTitle("取消")
                        .showIndicator(true)
                        .showValue(true)
                        .build().show(
                                new ColorPickerPopup.ColorPickerObserver() {
                                    @Override
                                    public void onColorPicked(int color) {
                                        // Saves the picked ARGB int under the slot key, which is
                                        // the same key getColorByType reads for the swatches in
                                        // setDetailValue.
                                        DiyInfo.save(type, color);
                                        if ((boolean) SettingEnum.IS_SKIN_DIY_OPEN.value()) {
                                            SkinManager.changeSkin();
                                        }
                                        setDetailValue();
                                    }
                                });
            }
        });
    }

    /**
     * Trims the choices for a given location: for "bottom_indicator", the "TYPE_TRANSPARENT" entry
     * is removed so it cannot be chosen.
     */
    private void loadChoiceMap(Map<String, String> map, String location) {
        // the bottom indicator cannot be transparent
        if ("bottom_indicator".equals(location)) {
            map.remove("TYPE_TRANSPARENT");
        }
    }

    @Override
    protected void pickImageResult(Uri data) {
        // A null Uri means no image came back, so nothing is saved or changed.
        if (data == null) {
            return;
        }
        File file = new File(Data.getAppPath(), SkinManager.isDark() ? "bg_dark.jpg" : "bg.jpg");
        // The picked image is copied into the app path under the current mode's file name. If the
        // copy fails, the skin is left as it was.
        if (!ImageUtil.saveImageUri(data, _mActivity.getContentResolver(), file)) {
            ToastUtil.show("选择文件失败！");
            return;
        }
        SkinManager.changeSkin();
        setDetailValue();
        ToastUtil.show("设置成功！");
    }
}
