/*
 * Shows and edits a worker's account profile. On creation it fills the rows from the cached
 * MyApplication.userInfo, then requests the server's per-field detail list, which showUserKeyInfo
 * applies key by key, highlighting rows whose status is 0. Tapping a row opens a text, option,
 * wheel, date, address or work-type dialog; each dialog's listener object is given this activity,
 * and updateUserInfo sends a change with a numeric field index. The avatar path runs through
 * onActivityResult: a camera or gallery result goes to ImageClipActivity for cropping, and the
 * cropped file is then uploaded and previewed. The userInfo field and the shared edit dialog are
 * state that all of these steps share.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.util.FileUtil;
import com.tallebex.util.Logger;
import com.tallebex.util.PictureUtil;
import com.galtara.workersdlc.api.HeadImageUploadTask;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.dialog.AddressPickerDialog;
import com.galtara.workersdlc.dialog.AdListDialog;
import com.galtara.workersdlc.dialog.DatePickerDialog;
import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.PhotoDialog;
import com.galtara.workersdlc.dialog.StringWheelDialog;
import com.galtara.workersdlc.dialog.WorkerTypeDialog;
import com.galtara.workersdlc.entry.UserInfo;
import com.galtara.workersdlc.entry.UserKeyInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 用户信息
 */
public class UserInfoActivity extends Activity implements View.OnClickListener {

    private ImageView titleSetImage;


    private LinearLayout phoneLinear;
    private LinearLayout workLinear;
    private LinearLayout nameLinear;
    private LinearLayout sexLinear;
    private LinearLayout birthdayLinear;
    private LinearLayout originLinear;
    private LinearLayout safeLinear;
    private LinearLayout bankLinear;
    private LinearLayout nationLinear, updatePwdLinear;
    private LinearLayout nicknameLinear, bankNameLinear;
    private TextView bankNameText;
    private ImageView headImage;

    TextView nicknameText, phoneText, workText, nameText, sexText,
            birthdayText, originText, safeText, bankText, nationText;
    FrameLayout headFrame;


    PhotoDialog photoDialog;
    /**
     * initDialogs builds this once, but each sex or insurance tap replaces it with a fresh
     * AdListDialog that carries that row's listener and preselected option.
     */
    private AdListDialog optionDialog;
    private WorkerTypeDialog workTypeDialog;
    private StringWheelDialog nationDialog;
    private DatePickerDialog birthdayDialog;
    private AddressPickerDialog originDialog;
    /**
     * Created lazily by showEditDialog and reused for the nickname, phone, name and bank card
     * rows. Each tap in onClick sets its own listener after showing the dialog, so the dialog
     * reports to whichever row opened it last.
     */
    EditTextDialog editDialog;

    /**
     * After onCreate this is the same object as MyApplication.userInfo, so writes in
     * showUserKeyInfo also change the app-wide copy. onClick reads it to prefill the edit dialogs.
     */
    private UserInfo userInfo;//用户信息

    /**
     * 民族列表
     */
    private static String nationNames[] = new String[]{"汉族", "壮族", "满族", "回族",
            "苗族", "维吾尔族", "土家族", "彝族", "蒙古族", "藏族", "布依族", "侗族", "瑶族",
            "朝鲜族", "白族", "哈尼族", "哈萨克族", "黎族", "傣族", "畲族",
            "傈僳族", "仡佬族", "东乡族", "高山族", "拉祜族", "水族", "佤族", "纳西族",
            "羌族", "土族", "仫佬族", "锡伯族", "柯尔克孜族", "达斡尔族",
            "景颇族", "毛南族", "撒拉族", "布朗族", "塔吉克族", "阿昌族", "普米族",
            "鄂温克族", "怒族", "京族", "基诺族", "德昂族", "保安族", "俄罗斯族",
            "裕固族", "乌兹别克族", "门巴族", "鄂伦春族", "独龙族", "塔塔尔族",
            "赫哲族", "珞巴族"};


    //拍照的本地文件
    String localDir = FileUtil.getPictureDir() + "/local/";
    /**
     * Fixed once, from the time in milliseconds when the activity object is built. Request 4002 in
     * onActivityResult crops this same file, so the path stays the same for the activity's whole
     * lifetime.
     */
    String photoPath = localDir + "/_photo_" + System.currentTimeMillis()
            + ".jpg";

    /**
     * 设置子项为选中颜色
     *
     * @param i
     */
    void selectItem(int i) {
        //0 昵称，1 电话，2 工种，3 姓名，4 性别，5 生日，6 籍贯，7 意外保险，8 银行卡号，9 民族，10 开户行
        switch (i) {
            // This only turns a row's highlight on. showUserInfo clears every highlight and
            // showUserKeyInfo sets them from status. An index outside 0 to 10 falls through the
            // switch and changes nothing.
            case 0:
                nicknameLinear.setSelected(true);
                break;
            case 1:
                phoneLinear.setSelected(true);
                break;
            case 2:
                workLinear.setSelected(true);
                break;
            case 3:
                nameLinear.setSelected(true);
                break;
            case 4:
                sexLinear.setSelected(true);
                break;
            case 5:
                birthdayLinear.setSelected(true);
                break;
            case 6:
                originLinear.setSelected(true);
                break;
            case 7:
                safeLinear.setSelected(true);
                break;
            case 8:
                bankLinear.setSelected(true);
                break;
            case 9:
                nationLinear.setSelected(true);
                break;
            case 10:
                bankNameLinear.setSelected(true);
                break;
        }
    }


    /**
     * @param i 0 昵称，1 电话，2 工种，3 姓名，4 性别，5 生日，6 籍贯，7 意外保险，8 银行卡号，9民族,10开户行
     */
    final void updateUserInfo(int i, String value) {
        // Sends field index i and its new value under the logged-in phone number, so
        // MyApplication.userInfo must be non-null. FieldUpdateCallback gets the same index, so a
        // reply can be matched to its row; for example, i = 5 marks the value as the birthday.
        WorkerApi api = new WorkerApi();
        api.updateWorkerInfoApply(this, MyApplication.userInfo.tel, i, value, new FieldUpdateCallback(this, i));
    }

    /**
     * Gallery picks reach the crop screen as a Uri in the intent data, and camera shots
     * (clipImagePath) as a file path in the "path" extra. Both use request code 2001, the code
     * onActivityResult waits for.
     */
    private void clipImageUri(Uri uri) {
        Intent intent = new Intent(UserInfoActivity.this,
                ImageClipActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, 2001);
    }

    private void clipImagePath(String path) {
        Intent intent = new Intent(UserInfoActivity.this,
                ImageClipActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 2001);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 裁剪完成，上传并显示头像
        if (resultCode == 2000
                && requestCode == 2001) {
            // The crop screen reports success with result code 2000 rather than RESULT_OK, and it
            // returns the cropped file path under "imageclip_key".
            String path = data
                    .getStringExtra("imageclip_key");
            // A null or empty path leaves the avatar unchanged. Otherwise the upload starts and
            // the local file is shown at once, without waiting for the server.
            if (path != null && !path.equals("")) {
                Logger.info("" + path);
                uploadPhoto(path);
                headImage.setTag("fav" + path);
                PictureUtil.loadPicture(this, headImage, path,
                        257);
            }
        } else if (requestCode == 4002 && resultCode == RESULT_OK) {
            // 拍照返回
            try {
                // Camera result: the capture is read from photoPath and sent to the crop screen. A
                // failure is only logged.
                clipImagePath(photoPath);
            } catch (Exception e) {
                Logger.logException(e);
            }
        } else if (requestCode == 6003) {
            // 相册返回
            if (data != null) {
                // The gallery result is handled whatever the result code is; a null intent or a
                // null Uri means nothing is cropped.
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        clipImageUri(uri);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

        }
        // The parent implementation runs after every branch, including request codes this screen
        // does not use.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showUserInfo(UserInfo info) {
        // Every highlight is reset to off here, and string fields pass through nullToEmpty, so a
        // null field shows as blank text.
        headFrame.setSelected(false);
        // The avatar loads only when headimg is non-empty, from fileServerUrl plus the stored
        // path.
        if (!info.headimg.equals("")) {
            headImage.setTag("fav" + MyApplication.workerServerUrl+MyApplication.userInfo.headimg);
            PictureUtil.loadPicture(UserInfoActivity.this, headImage,
                    MyApplication.fileServerUrl + info.headimg,
                    258);
        }
        nicknameLinear.setSelected(false);
        nicknameText.setText(CommonUtils.nullToEmpty(info.nickname));
        phoneLinear.setSelected(false);
        phoneText.setText(CommonUtils.nullToEmpty(info.tel));
        workLinear.setSelected(false);
        workText.setText(CommonUtils.joinWorkTypeNames(info.workType));
        nameLinear.setSelected(false);
        nameText.setText(CommonUtils.nullToEmpty(info.name));
        sexLinear.setSelected(false);
        // A sex value of 0 shows 男 and any other value shows 女. Likewise, an isinsurance value of
        // 0 shows 是 and anything else shows 否.
        sexText.setText("" + (info.sex == 0 ? "男" : "女"));
        birthdayLinear.setSelected(false);
        birthdayText.setText(CommonUtils.nullToEmpty(info.birthday));
        originLinear.setSelected(false);
        originText.setText(CommonUtils.nullToEmpty(info.city));
        safeLinear.setSelected(false);
        safeText.setText("" + (info.isinsurance == 0 ? "是" : "否"));
        bankLinear.setSelected(false);
        bankText.setText(CommonUtils.nullToEmpty(info.banknumber));
        nationLinear.setSelected(false);
        nationText.setText(CommonUtils.nullToEmpty(info.race));
    }


    /**
     * 显示编辑框
     */
    private void showEditDialog(String title, String hint, String value) {
        // The title and hint given to the constructor matter only on first creation; later calls
        // reset both through the setters.
        if (editDialog == null) {
            editDialog = new EditTextDialog(UserInfoActivity.this, title, hint,
                    "", "确定", "取消");
        }
        editDialog.setTitleText(title);
        editDialog.setInputHint(hint);
        editDialog.show();
        // The previous row's text is replaced here, so the dialog opens with the current value of
        // the tapped field.
        editDialog.setInputText(value);
    }

    /**
     * 展示用户信息
     *
     * @param list
     */
    void showUserKeyInfo(ArrayList<UserKeyInfo> list) {
        // Each entry names one field by key. A status of 0 highlights that row, the text shows the
        // value, and userInfo is updated to match. Keys not listed below are ignored, and a null
        // or empty list changes nothing. For example, {key "isinsurance", value "0", status 1}
        // shows 是, clears the highlight and stores 0.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                UserKeyInfo info = list.get(i);
                if (info.key.equals("nickname")) {
                    nicknameLinear.setSelected(info.status == 0);
                    nicknameText.setText(CommonUtils.nullToEmpty(info.value));
                    userInfo.nickname = info.value;
                } else if (info.key.equals("tel")) {
                    phoneLinear.setSelected(info.status == 0);
                    phoneText.setText(CommonUtils.nullToEmpty(info.value));
                    userInfo.tel = info.value;
                } else if (info.key.equals("workType")) {
                    workLinear.setSelected(info.status == 0);
                    workText.setText(""
                            + CommonUtils.joinWorkTypeNames(info.value));
                    userInfo.workType = info.value;
                } else if (info.key.equals("name")) {
                    nameLinear.setSelected(info.status == 0);
                    nameText.setText(CommonUtils.nullToEmpty(info.value));
                    userInfo.name = info.value;
                } else if (info.key.equals("sex")) {
                    sexLinear.setSelected(info.status == 0);
                    // The value is the one sent by GenderSelectListener, "1" 男 and "2" 女;
                    // userInfo.sex keeps showUserInfo's 0 for 男 and 1 for 女.
                    sexText.setText("" + (info.value.equals("1") ? "男" : "女"));
                    userInfo.sex = info.value.equals("1") ? 0 : 1;
                } else if (info.key.equals("birthday")) {
                    birthdayLinear.setSelected(info.status == 0);
                    birthdayText.setText(CommonUtils.nullToEmpty(info.value));
                    userInfo.birthday = info.value;
                } else if (info.key.equals("origin")) {
                    originLinear.setSelected(info.status == 0);
                    originText.setText(CommonUtils.nullToEmpty(info.value));
                    userInfo.origin = info.value;
                } else if (info.key.equals("isinsurance")) {
                    safeLinear.setSelected(info.status == 0);
                    safeText.setText("" + (info.value.equals("0") ? "是" : "否"));
                    userInfo.isinsurance = CommonUtils.parseIntSafe(info.value);
                } else if (info.key.equals("banknumber")) {
                    bankLinear.setSelected(info.status == 0);
                    bankText.setText(CommonUtils.nullToEmpty(info.value));
                    userInfo.banknumber = info.value;
                } else if (info.key.equals("bank")) {
                    bankNameLinear.setSelected(info.status == 0);
                    bankNameText.setText(CommonUtils.nullToEmpty(info.value));
                    userInfo.bank = info.value;
                } else if (info.key.equals("headimg")) {
                    // The highlight goes on the avatar frame. A non-empty value reloads the
                    // picture from the file server, and an empty one keeps the current picture.
                    headFrame.setSelected(info.status == 0);
                    userInfo.headimg = info.value;
                    if (!info.value.equals("")) {
                        headImage.setTag("fav" + MyApplication.workerServerUrl+info.value);
                        PictureUtil.loadPicture(UserInfoActivity.this,
                                headImage,
                                MyApplication.fileServerUrl + info.value,
                                258);
                    }
                } else if (info.key.equals("race")) {
                    nationLinear.setSelected(info.status == 0);
                    nationText.setText(info.value);
                    userInfo.race = info.value;
                }
            }
        }
    }

    /**
     * Builds the dialogs once, and each listener object is given this activity. The work-type
     * dialog is the exception: it gets its listener on every tap in onClick instead.
     */
    private void initDialogs() {
        photoDialog = new PhotoDialog(UserInfoActivity.this, "拍照", "相册");
        photoDialog.setListener(new PhotoPickListener(this));

        optionDialog = new AdListDialog(UserInfoActivity.this, "", "", 0);
        optionDialog.setListener(new TextSelectListener(this));

        workTypeDialog = new WorkerTypeDialog(UserInfoActivity.this);

        // The wheel dialog takes a list, so the nation array is copied into it in its given order.
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < nationNames.length; i++) {
            names.add(nationNames[i]);
        }
        nationDialog = new StringWheelDialog(UserInfoActivity.this, names,
                new NationSelectListener(this));

        birthdayDialog = new DatePickerDialog(UserInfoActivity.this,
                new BirthdaySelectListener(this));

        originDialog = new AddressPickerDialog(UserInfoActivity.this);
        originDialog.setListener(new OriginSelectListener(this));
    }


    private void initViews() {
        TitleBarUtils.setTitle(this, "账户信息");
        titleSetImage = findViewById(R.id.az_title_include_set_img);

        headFrame = findViewById(R.id.at_userinfo_head_frame);
        headImage = findViewById(R.id.at_userinfo_head_img);

        nicknameLinear = findViewById(R.id.at_userinfo_nikename_linear);
        nicknameText = findViewById(R.id.at_userinfo_nikename_txt);
        phoneLinear = findViewById(R.id.at_userinfo_phone_linear);
        phoneText = findViewById(R.id.at_userinfo_phone_txt);
        workLinear = findViewById(R.id.at_userinfo_work_linear);
        workText = findViewById(R.id.at_userinfo_work_txt);
        nameLinear = findViewById(R.id.at_userinfo_name_linear);
        nameText = findViewById(R.id.at_userinfo_name_txt);
        sexLinear = findViewById(R.id.at_userinfo_sex_linear);
        sexText = findViewById(R.id.at_userinfo_sex_txt);
        birthdayLinear = findViewById(R.id.at_userinfo_birthday_linear);
        birthdayText = findViewById(R.id.at_userinfo_birthday_txt);
        originLinear = findViewById(R.id.at_userinfo_jg_linear);
        originText = findViewById(R.id.at_userinfo_jg_txt);
        safeLinear = findViewById(R.id.at_userinfo_safe_linear);
        safeText = findViewById(R.id.at_userinfo_safe_txt);
        bankLinear = findViewById(R.id.at_userinfo_bank_linear);
        bankText = findViewById(R.id.at_userinfo_bank_txt);
        bankNameLinear = findViewById(R.id.at_userinfo_bank_name_linear);
        bankNameText = findViewById(R.id.at_userinfo_bank_name_txt);
        nationLinear = findViewById(R.id.at_userinfo_mz_linear);
        nationText = findViewById(R.id.at_userinfo_mz_txt);

        updatePwdLinear = findViewById(R.id.at_userinfo_updatepwd_linear);
        // Listeners are bound only after every view has been found, and the dialogs are built
        // before the cached profile is drawn.
        bindClickListeners();

        initDialogs();

        // With no cached profile, the rows keep their layout text.
        if (MyApplication.userInfo != null) {
            showUserInfo(MyApplication.userInfo);
        }
    }

    /**
     * 上传头像照片
     *
     * @param path
     */
    private void uploadPhoto(String path) {
        // Sends the cropped file under the field name "file". The progress listener and the result
        // callback are both given this activity.
        HeadImageUploadTask task = new HeadImageUploadTask();
        task.uploadHeadImage(this, "file", path, true,
                new UploadProgressListener(this), new AvatarUploadCallback(this));
    }

    private void bindClickListeners() {

        titleSetImage.setOnClickListener(this);

        headFrame.setOnClickListener(this);
        nicknameLinear.setOnClickListener(this);
        phoneLinear.setOnClickListener(this);
        workLinear.setOnClickListener(this);
        nameLinear.setOnClickListener(this);
        sexLinear.setOnClickListener(this);
        birthdayLinear.setOnClickListener(this);
        originLinear.setOnClickListener(this);
        safeLinear.setOnClickListener(this);
        bankLinear.setOnClickListener(this);
        nationLinear.setOnClickListener(this);
        updatePwdLinear.setOnClickListener(this);
    }

    private void loadUserInfo() {
        // Requests the per-field detail list. UserKeyInfoCallback receives this activity, and
        // showUserKeyInfo is the method that takes such lists.
        WorkerApi api = new WorkerApi();
        api.getWorkerDetailInfo(this, new UserKeyInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Text rows open the shared edit dialog prefilled from
        // userInfo, choice rows open their picker, and the settings icon and password row start
        // other screens.
        switch (v.getId()) {
            case R.id.az_title_include_set_img:
                MyApplication.startActivityOf(UserInfoActivity.this,
                        SetActivity.class);
                break;
            case R.id.at_userinfo_head_frame:
                photoDialog.show();
                break;
            case R.id.at_userinfo_nikename_linear:
                showEditDialog("昵称", "请输入昵称", userInfo.nickname);
                // The listener is set after the dialog is shown, so it replaces the one left by
                // whichever row used the shared dialog before.
                editDialog.setListener(new NicknameDialogListener(this));
                break;
            case R.id.at_userinfo_phone_linear:
                showEditDialog("电话", "请输入电话", userInfo.tel);
                editDialog.setListener(new PhoneDialogListener(this));
                break;
            case R.id.at_userinfo_work_linear:
                workTypeDialog.show();
                // As with the edit dialog, the work-type listener is installed anew on every tap.
                workTypeDialog.setListener(new WorkTypePickListener(this));
                break;
            case R.id.at_userinfo_name_linear:
                showEditDialog("姓名", "请输入姓名", userInfo.name);
                editDialog.setListener(new NameDialogListener(this));
                break;
            case R.id.at_userinfo_sex_linear:
                // A fresh dialog is made each time, with 男 as option 1 and 女 as option 2. The
                // current row text picks the preselected option; for example, a row reading 女
                // gives 2.
                optionDialog = new AdListDialog(UserInfoActivity.this, "男", "女", new GenderSelectListener(this),
                        sexText.getText().toString().equals("男") ? 1 : 2);
                optionDialog.show();
                break;
            case R.id.at_userinfo_birthday_linear:
                //生日
                birthdayDialog.show();
                break;
            case R.id.at_userinfo_jg_linear:
                originDialog.show();
                break;
            case R.id.at_userinfo_safe_linear:
                // As for sex: option 1 (是) is preselected when the row reads 是, otherwise 2.
                optionDialog = new AdListDialog(UserInfoActivity.this,
                        "是", "否", new YesNoSelectListener(this),
                        safeText.getText().toString().equals("是") ? 1 : 2);
                optionDialog.show();
                break;
            case R.id.at_userinfo_bank_linear:
                showEditDialog("银行卡", "请输入银行卡号", userInfo.banknumber);
                editDialog.setListener(new BankCardDialogListener(this));
                break;
            case R.id.at_userinfo_mz_linear:
                nationDialog.show();
                break;
            case R.id.at_userinfo_updatepwd_linear:
                MyApplication.startActivityOf(UserInfoActivity.this,
                        FindPwdActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_userinfo_layout);
        initViews();
        // Assigned after initViews, which reads MyApplication.userInfo directly, and before
        // loadUserInfo, so showUserKeyInfo has an object to write into.
        userInfo = MyApplication.userInfo;
        loadUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng analytics page session; it is paired with the MobclickAgent.onResume call
        // below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Umeng session counted until the next onPause.
        MobclickAgent.onResume(this);
    }

}
