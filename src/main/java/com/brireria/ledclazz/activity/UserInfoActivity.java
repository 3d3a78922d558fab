/*
 * Shows the user profile passed in the userInfo extra and lets each row be changed. The text rows
 * open EditInfoActivity through startEditInfo with a request code, and onActivityResult writes the
 * returned info extra into the row for that code. The photo row goes through the inherited camera,
 * album and crop flow, and the sex row gets its answer through onSexSelected. Row clicks are
 * handled by separate listener classes built with this activity. onActivityResult and
 * onSexSelected only update labels.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseActivity;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.bean.UserInfoBean;
import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.widget.RoundImageView;

import app.api.BaseRepository;
import app.api.UserInfoRepository;
import app.view.PersonalView;

public class UserInfoActivity extends FitWindowBaseActivity implements PersonalView, BaseActivity.SexSelectListener {

    private RoundImageView userIcon;
    TextView nickNameText;
    private TextView sexText;
    TextView companyText;
    TextView officeText;
    TextView emailText;
    TextView mobileText;
    private TextView addressText;
    /**
     * Read from the intent; when it is null, showUserInfo leaves every label as laid out.
     */
    private UserInfoBean userInfo;
    /**
     * Created in createPresenter rather than at construction.
     */
    private UserInfoRepository presenter;
    /**
     * These are the request codes for the text rows. As final ints with constant initializers they
     * are constant expressions and can serve as switch labels. Java rejects duplicate case labels,
     * so they must differ from each other and from the inherited camera, album and crop codes.
     */
    final int requestCodeNickName = 0;
    final int requestCodeCompany = 1;
    final int requestCodeMobile = 2;
    final int requestCodeOffice = 3;
    final int requestCodeEmail = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.user_info_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titleView != null) {
            titleView.setText("基本信息");
        }
        userIcon = (RoundImageView) findViewById(R.id.user_icon);
        nickNameText = (TextView) findViewById(R.id.nickNameTxt);
        sexText = (TextView) findViewById(R.id.sexTxt);
        companyText = (TextView) findViewById(R.id.companyTxt);
        officeText = (TextView) findViewById(R.id.officeTxt);
        emailText = (TextView) findViewById(R.id.myEmailTxt);
        mobileText = (TextView) findViewById(R.id.myMobileTxt);
        addressText = (TextView) findViewById(R.id.address);
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("userInfo");
        findViewById(R.id.myIconView).setOnClickListener(new UserInfoPhotoClickListener(this));
        findViewById(R.id.myNicknameView).setOnClickListener(new UserInfoNickNameClickListener(this));
        findViewById(R.id.sexView).setOnClickListener(new UserInfoSexClickListener(this));
        findViewById(R.id.myCompanyView).setOnClickListener(new UserInfoCompanyClickListener(this));
        findViewById(R.id.myOfficeNameView).setOnClickListener(new UserInfoOfficeClickListener(this));
        findViewById(R.id.myEmailView).setOnClickListener(new UserInfoEmailClickListener(this));
        findViewById(R.id.myMobileView).setOnClickListener(new UserInfoMobileClickListener(this));
        findViewById(R.id.myAddressView).setOnClickListener(new UserInfoAddressClickListener(this));
        showUserInfo();
    }

    private void showUserInfo() {
        if (userInfo != null) {
            displayImage(userInfo.getHeadImgUrl(), userIcon);
            nickNameText.setText(userInfo.getNickName());
            // A sex value of "1" shows 女, any other non-blank value shows 男, and null or blank
            // shows 保密.
            if (userInfo.getSex() != null && !userInfo.getSex().trim().equals("")) {
                if (userInfo.getSex().equals("1")) {
                    sexText.setText("女");
                } else {
                    sexText.setText("男");
                }
            } else {
                sexText.setText("保密");
            }
            companyText.setText(userInfo.getCompany());
            officeText.setText(userInfo.getPosition());
            emailText.setText(userInfo.getEmail());
            mobileText.setText(userInfo.getMobile());
            // The non-null parts are joined in country, province, city, area order with no
            // separator. For example, country "A", province null, city "B" and area "C" give
            // "ABC"; if all four are null the label is empty.
            StringBuilder stringBuilder = new StringBuilder();
            String country = userInfo.getCountry();
            String province = userInfo.getProvince();
            String city = userInfo.getCity();
            String area = userInfo.getArea();
            if (country != null) {
                stringBuilder.append(country);
            }
            if (province != null) {
                stringBuilder.append(province);
            }
            if (city != null) {
                stringBuilder.append(city);
            }
            if (area != null) {
                stringBuilder.append(area);
            }
            String address = stringBuilder.toString();
            if (address.length() > 0) {
                addressText.setText(address);
            } else {
                addressText.setText("");
            }
        }
    }

    /**
     * The request code decides which label onActivityResult fills from the returned info extra;
     * info and type are passed on as extras.
     */
    void startEditInfo(String info, int requestCode, String type) {
        Intent intent = new Intent(this, EditInfoActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);
    }

    // Declared again here so that the row listeners of this package can open the dialogs.
    @Override
    protected void showPhotoDialog() {
        super.showPhotoDialog();
    }

    @Override
    protected void showSexDialog(SexSelectListener listener) {
        super.showSexDialog(listener);
    }

    @Override
    public void onSexSelected(String sex) {
        sexText.setText(sex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                // The default branch comes first, but Java matches case labels regardless of their
                // order.
                default:
                    break;
                // The camera's file at photoFile and the album's returned Uri are cropped, and the
                // cropped image is decoded from photoFile.
                case cameraRequestCode:
                    cropPhoto(Uri.fromFile(photoFile), photoFile);
                    break;
                case albumRequestCode:
                    cropPhoto(intent.getData(), photoFile);
                    break;
                // photoFile is decoded after cropping; a null bitmap, as from an unreadable file,
                // shows a toast and keeps the old icon.
                case cropRequestCode:
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                        if (bitmap != null)
                            userIcon.setImageBitmap(bitmap);
                        else
                            showToast("选取图片出错！");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("裁剪返回异常", e.getMessage());
                    }
                    break;
                // Each text-row code copies the returned intent's info extra into its own label.
                case requestCodeNickName:
                    nickNameText.setText(intent.getStringExtra("info"));
                    break;
                case requestCodeCompany:
                    companyText.setText(intent.getStringExtra("info"));
                    break;
                case requestCodeEmail:
                    emailText.setText(intent.getStringExtra("info"));
                    break;
                case requestCodeMobile:
                    mobileText.setText(intent.getStringExtra("info"));
                    break;
                case requestCodeOffice:
                    officeText.setText(intent.getStringExtra("info"));
                    break;
            }
    }

    @Override
    protected BaseRepository createPresenter() {
        presenter = new UserInfoRepository(this);
        return presenter;
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean response) {
    }

    @Override
    public void onBalanceLoaded(BalanceBean respone) {
    }

}
