/*
 * Shows a paged list of patients filtered by hospital, department and doctor, and date, with the
 * filters chosen from a three-entry menu whose popups come from FilterUtils. Each pick stores the
 * choice in a curr* field, retitles the menu and calls listLayout.refresh(). The list layout then
 * calls back onRefresh or onLoadMore, and both run initData, which turns the stored choices into
 * request arguments for the presenter. The presenter answers through onSuccess or onFailed, which
 * hand the rows or error text back to the list layout. Tapping a row opens the details screen with
 * that row.
 */
package com.lordator.sickbed.ui.home.patient;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.FilterAdapter;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.listeners.OnClickListener;
import com.lordator.sickbed.ui.home.add.DepartBean;
import com.lordator.sickbed.ui.home.add.DoctorBean;
import com.lordator.sickbed.ui.home.patient.search.SearchActivity;
import com.lordator.sickbed.utils.FilterUtils;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.ListLayout;

import java.util.List;

public class PatientFlowFragment extends BaseFragment implements IFlow.IView, ListLayout.IListLayout {
    private static final int REQUEST_CODE = 1;
    private PopupWindow popupWindow;
    private int selectedPosition;
    private ListLayout<PatientAdapter> listLayout;
    private IFlow.IPresenter presenter;
    /**
     * Given to all three popups, so dismissing any of them ends with menu.resume(null), the same
     * call made when the department picker is refused.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            menu.resume(null);
        }
    };
    @BindView(R.id.menu)
    FilterMenu menu;
    @BindView(R.id.v_status_bar)
    View statusBar;

    /**
     * Current filter choices. Null means nothing was picked, and initData sends that as empty ids
     * and date flag "0".
     */
    private DepartBean currDepart;
    private DoctorBean currDoctor;
    private FilterBean currHos;
    private FilterBean currStatus;
    private FilterBean currDate;

    @Override
    protected void initViews() {
        setStatusBar();
        presenter = new PatientPresent(this);
        // This fragment is passed as the IListLayout, so the layout's refresh and load-more
        // requests come back to onRefresh and onLoadMore.
        listLayout = new ListLayout<>(getContext(), this, new PatientAdapter(getContext(), PatientAdapter.TYPE.TYPE_PATIENT));
        ((ViewGroup) rootView).addView(listLayout);
        listLayout.callSelfBeAdded();
        listLayout.getAdapter().setOnClickListener(new OnClickListener<PatientBean.PatientDataBean>() {
            @Override
            public void onClick(PatientBean.PatientDataBean patientDataBean, int position) {
                Intent intent = new Intent(getContext(), PatientDetailsActivity.class);
                intent.putExtra("PATIENT",patientDataBean);
                startActivity(intent);
            }
        });
        // The search entry searches within the hospital picked in the filter (all when none).
        rootView.findViewById(R.id.tv_search).setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)
                .putExtra(SearchActivity.EXTRA_HOS_ID, currHos == null ? "" : currHos.getValue())));
        // The order of these titles fixes the positions 0, 1 and 2 handled in onSelected below.
        menu.setMenus(new String[]{"医院", "科室医生", "日期"});
        menu.setCallBack(new FilterMenu.CallBack() {
            @Override
            public void onSelected(final int position) {

                switch (position) {
                    case 0:
                        FilterUtils.showHosPop(getContext(), menu, dismissListener, new FilterAdapter.CallBack() {
                            @Override
                            public void onCheckedChanged(FilterBean bean, int position) {
                                menu.resume(bean.getText());
                                FilterUtils.dismissHosPop();
                                // Department and doctor are reset to empty-id "all" entries only
                                // when the hospital changes from an earlier one. On the first pick
                                // nothing needs resetting, because case 1 refuses until a hospital
                                // is set. Picking the same hospital again keeps them.
                                if (currHos != null && !currHos.getValue().equals(bean.getValue())) {
                                    currDepart = new DepartBean("", "全部科室", true);
                                    currDoctor = new DoctorBean("", "全部医生", "全部医生", true);
                                    menu.getMenuView(1).setTitle(menu.getText(currDepart.getDepartmentName() + currDoctor.getDoctorName()));
                                    FilterUtils.specifiedDepartDoctor(currDepart.getDepartmentId(), currDoctor.getDoctorId());
                                }
                                // Assigned only after the comparison above, which needs the
                                // previous hospital.
                                currHos = bean;
                                listLayout.refresh();
                            }
                        });
                        break;
                    case 1:
                        // The department-doctor picker is loaded with the hospital's id. It is not
                        // opened when there is no hospital or when the hospital's value is empty;
                        // instead the menu is resumed and a toast asks for a hospital first.
                        if (currHos == null || TextUtils.isEmpty(currHos.getValue())){
                            menu.resume(null);
                            Utils.showToast("请先选择医院");
                            return;
                        }
                        FilterUtils.showDepartDoctorPop(getContext(), currHos.getValue(), menu, dismissListener, new DepartDoctorPicker.CallBack() {
                            @Override
                            public void onDepartChecked(DepartBean bean) {
                                // Only the empty-id department is settled here: it clears the
                                // doctor, closes the popup and reloads. A department with an id
                                // does nothing in this callback, so such a choice takes effect
                                // only through onDoctorChecked.
                                if (TextUtils.isEmpty(bean.getDepartmentId())){
                                    currDepart = bean;
                                    menu.resume(bean.getDepartmentName());
                                    currDoctor = null;
                                    FilterUtils.dismissDepartDoctorPop();
                                    listLayout.refresh();
                                }
                            }

                            @Override
                            public void onDoctorChecked(DepartBean currDepart, DoctorBean bean) {
                                // The title joins both names, so department A and doctor B give
                                // "A-B".
                                menu.resume(currDepart.getDepartmentName() + "-" + bean.getDoctorName());
                                FilterUtils.dismissDepartDoctorPop();
                                // Qualified because the parameter currDepart shadows the field.
                                PatientFlowFragment.this.currDepart = currDepart;
                                currDoctor = bean;
                                listLayout.refresh();
                            }
                        });
                        break;

                    case 2:
                        FilterUtils.showDatePop(getContext(), menu, dismissListener, new FilterAdapter.CallBack() {
                            @Override
                            public void onCheckedChanged(FilterBean bean, int position) {
                                menu.resume(bean.getText());
                                FilterUtils.dismissDatePop();
                                currDate = bean;
                                listLayout.refresh();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Custom range path: the clicked view's tag carries the range
                                // text, which is stored in a new date choice alongside "0".
                                // initData splits a choice's tag when its value is "0".
                                String tag = (String) view.getTag();
                                currDate = new FilterBean(tag, "0", tag);
                                menu.resume(currDate.getText());
                                listLayout.refresh();
                            }
                        });
                        break;

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets FilterUtils release its state when this view is destroyed.
        FilterUtils.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_flow;
    }

    protected void initData() {
        String departId = currDepart == null ? "" : currDepart.getDepartmentId();
        String doctorId = currDoctor == null ? "" : currDoctor.getDoctorId();
        String hosId = currHos == null ? "" : currHos.getValue();
        String status = currStatus == null ? "" : currStatus.getValue();
        String dateFlag = currDate == null ? "0" : currDate.getValue();
        String start = "", end = "";
        // A custom date range is carried in the tag as "start~end"
        if (currDate != null && "0".equals(dateFlag) && currDate.getTag() != null) {
            String date = currDate.getTag();
            String[] split = date.split("~");
            start = split[0];
            end = split[1];
        }
        // Page size is fixed at 10 and the page index comes from the list layout. Refresh and
        // load-more both make this same call and differ only in the index the layout reports.
        presenter.getPatients(Common.getLoginInfo().getUserId(), departId, doctorId, hosId, dateFlag, start, end,
                listLayout.getPageIndex(), 10);
    }

    private void setStatusBar() {
        // Sizes the placeholder view to the computed status bar height so the content below starts
        // under the bar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = Utils.calculateStatusBarHeight();
        statusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Results carrying REQUEST_CODE are accepted and ignored, and other codes go to the
        // superclass. Non-OK results have already returned above.
        switch (requestCode) {
            case REQUEST_CODE:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onSuccess(List<PatientBean.PatientDataBean> infos) {
        listLayout.onSuccessView(infos);
    }

    @Override
    public void onFailed(String errMsg) {
        listLayout.onFailedView(errMsg);
    }

    @Override
    protected void onStateChanged() {
        listLayout.refresh();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMore() {
        initData();
    }
}
