/*
 * Shows a course introduction in a list. The header holds the title, price, original price,
 * lecturer and study count, and the footer holds a lecturer card. The rows come from a
 * CourseInfoAdapter built from the course info. onCreateView sends the detail request. showDetail
 * stores the result, builds a new adapter and calls showCourseDetail to fill the header and
 * footer. onDetailInfoUpdated sends the request again, and each new answer replaces the adapter.
 * The bottom buttons follow the same rules as on the comments page, and showComment and onMessage
 * are left empty.
 */
package com.brireria.ledclazz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.api.CourseRepository;
import app.util.AppUtils;
import app.view.ChapterView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.activity.EnsurePayActivity;
import com.brireria.ledclazz.adapter.CourseInfoAdapter;
import com.brireria.ledclazz.base.PolyVBaseFragment;
import com.brireria.ledclazz.bean.CourseIntroduceBean;
import com.brireria.ledclazz.bean.LecturerInfoBean;
import com.brireria.ledclazz.bean.response.CommentRespone;
import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;

/**
 * Serves as the ChapterView for CourseRepository. Only showDetail and onDetailInfoUpdated act on
 * course data.
 */
public class ClazzIntroduceFragment extends PolyVBaseFragment implements View.OnClickListener,
        ChapterView {

    private ListView detailList;
    private CourseInfoAdapter adapter;
    /**
     * These views are found in the list header and are filled only by showCourseDetail.
     */
    private TextView rmbTagView, positionView, learnTimeView, nickNameView, titleView, priceView, formerPriceView,
            discountTitleView, learnCountView, adTitleView, discountButton;
    private ImageView bannerImage;
    private ImageView shareImage;

    /**
     * The footer text views and lecturerIconView are not all set here. Some of these fields are
     * never assigned in onCreateView.
     */
    private TextView footerTextView1, footerTextView2, footerTextView3, footerTextView4, footerTextView5,
            footerTextView6, lecturerNameView, lecturerCustomerView;
    private ImageView lecturerIconView;
    private String courseUuid = null;
    /**
     * The repository gets this fragment as its view. The detail it loads comes back through
     * showDetail.
     */
    private CourseRepository presenter = new CourseRepository(this);

    private View shopButtonView;

    /**
     * Stays null until showDetail runs. The click handlers and showCourseDetail check it
     * before use.
     */
    CourseDetailInfoRespone courseDetail;

    public static ClazzIntroduceFragment newInstance(String courseUuid) {
        ClazzIntroduceFragment fragment = new ClazzIntroduceFragment();
        // Kept in the arguments, so a fragment the system rebuilds still has it.
        Bundle args = new Bundle();
        args.putString("courseUuid", courseUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        courseUuid = getArguments().getString("courseUuid");
        View view = inflater.inflate(R.layout.clazz_detail_fragment_layout, container, false);
        detailList = (ListView) view.findViewById(R.id.clazz_details);

        // The header and footer are added here, before any adapter is set; the adapter is only set
        // in showDetail. Older ListView versions require addHeaderView before
        // setAdapter.
        View header = inflater.inflate(R.layout.clazz_detail_header_layout, null);
        detailList.addHeaderView(header);
        rmbTagView = (TextView) header.findViewById(R.id.rmb_tag);
        positionView = (TextView) header.findViewById(R.id.level);
        learnTimeView = (TextView) header.findViewById(R.id.learnTime);
        nickNameView = (TextView) header.findViewById(R.id.lecturer);
        titleView = (TextView) header.findViewById(R.id.clazz_title);
        priceView = (TextView) header.findViewById(R.id.clazz_price);
        formerPriceView = (TextView) header.findViewById(R.id.former_price);
        // setFlags replaces the text paint's flags with the strike-through flag, so the original
        // price is drawn crossed out.
        formerPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        discountTitleView = (TextView) header.findViewById(R.id.discountTitle);
        learnCountView = (TextView) header.findViewById(R.id.learnCount);
        adTitleView = (TextView) header.findViewById(R.id.ad_title);
        discountButton = (TextView) header.findViewById(R.id.getDiscountBtn);
        // The discount button is handled by a separate listener that gets this fragment, not by
        // onClick.
        discountButton.setOnClickListener(new ClazzIntroduceClickListener(this));

        View footer = inflater.inflate(R.layout.clazz_introduce_fooder_layout, null);
        detailList.addFooterView(footer);

        lecturerNameView = (TextView) footer.findViewById(R.id.lecturerName);
        lecturerCustomerView = (TextView) footer.findViewById(R.id.lecturer_customer);
        lecturerIconView = (ImageView) footer.findViewById(R.id.lecturerIcon);
        // The whole lecturer card in the footer takes clicks through its own listener, which also
        // gets this fragment.
        footer.findViewById(R.id.lecturerView).setOnClickListener(new LecturerInfoClickListener(this));

        view.findViewById(R.id.btnCustomer).setOnClickListener(this);
        view.findViewById(R.id.btnDownload).setOnClickListener(this);
        view.findViewById(R.id.btnShare).setOnClickListener(this);
        shopButtonView = view.findViewById(R.id.shopBtn);
        shopButtonView.setOnClickListener(this);
        // Only the request is sent here. The views are filled when showDetail arrives.
        if (courseUuid != null) {
            presenter.loadCourseDetail(courseUuid);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Same rules as the comments page: sharing needs a login; buying needs the course info and
        // then a login; downloading needs a login, then chapter data, and is marked as paid only
        // for an exact "Y".
        switch (v.getId()) {
            case R.id.btnCustomer:
                showServiceQQDialog();
                break;
            case R.id.btnShare:

                if (isLoggedIn()) {
                    showShareDialog();
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.shopBtn:
                if (courseDetail != null && courseDetail.getCourseInfoApiDTO() != null) {
                    if (isLoggedIn()) {
                        startActivity(new Intent(getActivity(), EnsurePayActivity.class)
                                .putExtra("CourseIntroduceBean", courseDetail
                                        .getCourseInfoApiDTO()));

                    } else {
                        startLoginActivity();
                    }
                }
                break;
            case R.id.btnDownload:
                if (isLoggedIn()) {
                    if (courseDetail != null) {
                        if (courseDetail.getCourseChapterApiDTO() != null) {
                            boolean isPaid = "Y".equals(courseDetail.getIsPay());
                            startDownload(courseDetail.getCourseChapterApiDTO(), isPaid);
                        }
                    }
                } else {
                    startLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while courseDetail is null. Otherwise it reads both the course info and the
     * lecturer info from the detail. The lecturer's name and position are written twice, once in
     * the header and once in the footer.
     */
    private void showCourseDetail() {
        if (courseDetail != null) {
            // The buy button is hidden only when isPay is exactly "Y"; a null or other value shows
            // it.
            if (courseDetail != null && courseDetail.getIsPay() != null && courseDetail.getIsPay().equals("Y")) {
                shopButtonView.setVisibility(View.GONE);
            } else {
                shopButtonView.setVisibility(View.VISIBLE);
            }
            CourseIntroduceBean courseInfo = courseDetail.getCourseInfoApiDTO();
            LecturerInfoBean lecturerInfo = courseDetail.getLecturerInfoApiDTO();
            positionView.setText(lecturerInfo.getPosition());
            nickNameView.setText(lecturerInfo.getNickName());
            titleView.setText(courseInfo.getCourseName());
            // A price of 0 shows a fixed text instead of a number and hides the currency tag. Any
            // other value shows the tag and the number as text.
            if (courseInfo.getFabPrice() == 0) {
                priceView.setText("免费");
                rmbTagView.setVisibility(View.GONE);
            } else {
                rmbTagView.setVisibility(View.VISIBLE);
                priceView.setText(courseInfo.getFabPrice() + "");
            }

            // The original price is shown whatever the current price is, even when the course is
            // free.
            formerPriceView.setText(courseInfo.getOrgPrice() + "");
            // Study counts above 10000 go through AppUtils.formatCount, so 12000 is shortened
            // while 10000 is shown as "10000".
            if (courseInfo.getStudyCount() > 10000) {
                learnCountView.setText(AppUtils.formatCount(courseInfo.getStudyCount()) + "");
            } else {
                learnCountView.setText(courseInfo.getStudyCount() + "");
            }
            lecturerNameView.setText(lecturerInfo.getNickName());
            lecturerCustomerView.setText(lecturerInfo.getPosition());
            // The lecturer image URL and the footer icon view are passed to displayImage.
            displayImage(lecturerInfo.getImgUrl(), lecturerIconView);
        }
    }

    @Override
    public void showDetail(CourseDetailInfoRespone courseDetailInfoRespone) {
        // Each non-null detail builds and sets a new adapter, which replaces the earlier rows. A
        // null detail keeps the old adapter, and showCourseDetail then changes nothing.
        courseDetail = courseDetailInfoRespone;
        if (courseDetail != null) {
            adapter = new CourseInfoAdapter(getActivity(), courseDetail
                    .getCourseInfoApiDTO());
            detailList.setAdapter(adapter);
        }
        showCourseDetail();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    protected void onDetailInfoUpdated() {
        // Unlike the comments page, there is no paging state to reset here; the new detail
        // rebuilds everything through showDetail.
        if (courseUuid != null) {
            presenter.loadCourseDetail(courseUuid);
        }
    }

    @Override
    public void showComment(CommentRespone commentRespone) {

    }
}
