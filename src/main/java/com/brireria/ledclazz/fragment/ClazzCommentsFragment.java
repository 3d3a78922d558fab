/*
 * Shows a course's comments in a pull-to-refresh list with a total-count header, plus buttons for
 * customer service, sharing, buying and downloading. onCreateView asks CourseRepository for the
 * course detail. showDetail stores that detail and only then requests a comment page, and
 * showComment fills the list. The page field is shared by onRefresh, onLoadMore and showComment.
 * showComment reads it to decide whether a result replaces the rows or is added after them, so it
 * must still hold the value of the request being answered.
 */
package com.brireria.ledclazz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.api.CourseRepository;
import app.util.AppUtils;
import app.view.ChapterView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.activity.EnsurePayActivity;
import com.brireria.ledclazz.adapter.CommentAdapter;
import com.brireria.ledclazz.base.PolyVBaseFragment;
import com.brireria.ledclazz.bean.CommentBean;
import com.brireria.ledclazz.bean.response.CommentRespone;
import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;
import com.brireria.ledclazz.widget.refreshview.NsRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the ChapterView that CourseRepository reports to, and as both the controller and the
 * listener of its NsRefreshLayout.
 */
public class ClazzCommentsFragment extends PolyVBaseFragment implements View.OnClickListener,
        ChapterView, NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {

    private NsRefreshLayout refreshLayout;
    private ListView commentsList;
    private CommentAdapter adapter;
    private List<CommentBean> comments = new ArrayList<>();
    private TextView evaluationCountView;
    /**
     * Stays null until showDetail runs. loadComments and each click case that needs course data
     * check it and do nothing while it is null.
     */
    private CourseDetailInfoRespone courseDetail = null;
    private String courseUuid = null;
    /**
     * The repository gets this fragment as its view. Results come back through
     * showDetail and showComment.
     */
    private CourseRepository presenter = new CourseRepository(this);

    private View shopButton;
    /**
     * Pages are counted from 1. onRefresh and onDetailInfoUpdated reset the page to 1, and onLoadMore
     * increments it.
     */
    private int page = 1;
    /**
     * Each request asks for 10 rows, so page 3 covers comments 21 to 30.
     */
    private int pageSize = 10;
    /**
     * The last page response, stored even when it is null. isPullLoadEnable reads its hasNext flag
     * to decide whether a pull-up may load more.
     */
    private CommentRespone commentResponse = null;

    public static ClazzCommentsFragment newInstance(String courseUuid) {
        ClazzCommentsFragment fragment = new ClazzCommentsFragment();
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
        // The UUID comes from the arguments that newInstance set. It is only used to request the
        // detail, never the comment pages.
        courseUuid = getArguments().getString("courseUuid");
        View view = inflater.inflate(R.layout.clazz_comments_layout, container, false);
        refreshLayout = (NsRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshLayoutController(this);
        refreshLayout.setRefreshLayoutListener(this);
        commentsList = (ListView) view.findViewById(R.id.comments_lists);
        // The header is added before setAdapter is called further down. evaluationCountView lives
        // inside this header, not in the main layout.
        View header = inflater.inflate(R.layout.common_comments_header, null);
        commentsList.addHeaderView(header);
        evaluationCountView = (TextView) header.findViewById(R.id.evaluationCount);
        // The adapter holds the same list object as comments. showComment changes that list in
        // place and then notifies the adapter.
        adapter = new CommentAdapter(getActivity(), comments);
        commentsList.setAdapter(adapter);
        view.findViewById(R.id.btnCustomer).setOnClickListener(this);
        view.findViewById(R.id.btnDownload).setOnClickListener(this);
        view.findViewById(R.id.btnShare).setOnClickListener(this);
        shopButton = view.findViewById(R.id.shopBtn);
        shopButton.setOnClickListener(this);
        // This is a course-level request. No comment page can be fetched until
        // showDetail sets courseDetail and calls loadComments.
        if (courseUuid != null) {
            presenter.loadCourseDetail(courseUuid);
        }
        return view;
    }

    /**
     * Does nothing while courseDetail or its course info is null. The page is requested with the UUID
     * from the loaded detail, not with courseUuid.
     */
    private void loadComments() {
        if (courseDetail != null && courseDetail.getCourseInfoApiDTO() != null) {
            presenter.loadCommentPage(page, pageSize, courseDetail.getCourseInfoApiDTO().getCourseUuid());
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. The answer arrives with page above 1, so
        // showComment appends it. For example, after the first page, the next pull-up asks for
        // page 2 with 10 rows.
        page++;
        loadComments();
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    /**
     * Loading more stays disabled until the first comment response arrives, and also after a null
     * response.
     */
    @Override
    public boolean isPullLoadEnable() {
        if (commentResponse != null) {
            return commentResponse.isHasNext();
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Sharing needs a login. Buying needs the course info loaded and then a login, and does
        // nothing before the detail arrives. Downloading checks the login first, then needs the
        // detail with chapter data.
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
                            // Only the exact string "Y" counts as paid. A null isPay gives false,
                            // because equals is called on the literal.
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

    @Override
    public void showComment(CommentRespone response) {
        // This is stored before any null check, so a null response turns off load-more.
        commentResponse = response;
        // Items of page 1 replace the list. Items of later pages are added after the rows already
        // shown.
        if (page == 1) {
            // The pull-refresh spinner is closed on page 1 and the pull-load spinner on later
            // pages, each even when the response is null.
            refreshLayout.finishPullRefresh();
            comments.clear();
            if (response != null) {
                if (response.getList() != null) {
                    comments.addAll(response.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            refreshLayout.finishPullLoad();
            if (response != null && response.getList() != null) {
                comments.addAll(response.getList());
                adapter.notifyDataSetChanged();
            }
        }
        // A null response leaves the count as it is. A total of zero or less hides the count. Totals
        // above 10000 are shortened by AppUtils.formatCount, and 10000 itself is shown as it is.
        if (response == null) {
            return;
        }
        if (response.getTotalCount() <= 0) {
            evaluationCountView.setVisibility(View.GONE);
        } else {
            evaluationCountView.setVisibility(View.VISIBLE);
            if (response.getTotalCount() > 10000) {
                evaluationCountView.setText("(" + AppUtils.formatCount(response.getTotalCount()) + ")");
            } else {
                evaluationCountView.setText("(" + response.getTotalCount() + ")");
            }
        }
    }

    @Override
    public void showDetail(CourseDetailInfoRespone courseDetailInfoRespone) {
        // The buy button is hidden only when isPay is "Y". The page is not reset here, so a detail
        // that arrives later loads whatever page is current.
        courseDetail = courseDetailInfoRespone;
        if (courseDetail != null && courseDetail.getIsPay() != null && courseDetail.getIsPay().equals("Y")) {
            shopButton.setVisibility(View.GONE);
        } else {
            shopButton.setVisibility(View.VISIBLE);
        }
        // loadComments does nothing while the stored detail or its course info is null, so a null
        // detail sends no comment request.
        loadComments();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    protected void onDetailInfoUpdated() {
        // The page is reset before the detail request, so the comments loaded after it replace the
        // list instead of being appended.
        page = 1;
        if (courseUuid != null) {
            presenter.loadCourseDetail(courseUuid);
        }
    }
}
