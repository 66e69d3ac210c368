/*
 * Picks a department and one of its doctors from two side-by-side RecyclerView lists for one
 * hospital. setHospitalId stores the hospital and fetches its departments; on success the first
 * entry becomes current and checked, and that department's doctors are fetched in turn. A
 * department click checks that department, makes it current, reloads the doctors and reports it
 * through CallBack; a doctor click reports the doctor together with the current department and
 * then checks it. Checked state is stored on the beans, and specifiedDepart and specifiedDoctor
 * clear every other bean before notifying the adapter.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.ui.home.add.DepartBean;
import com.lordator.sickbed.ui.home.add.DoctorBean;
import com.lordator.sickbed.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DepartDoctorPicker extends FrameLayout {


    @BindView(R.id.rv_depart)
    RecyclerView rvDepart;
    @BindView(R.id.rv_doctor)
    RecyclerView rvDoctor;
    private String hospitalId;


    /**
     * The department whose doctors are shown; it is set by the first loaded entry or by a click,
     * and it is passed with every doctor callback.
     */
    private DepartBean currDepart;
    private DoctorBean currDoctor;

    /**
     * When true, each load inserts a leading, pre-checked entry with an empty id before the
     * fetched items.
     */
    private boolean needAll = false;
    /**
     * Read each time a doctor row is bound, so a change shows up as rows are bound again.
     */
    private boolean needDesensitization = false;

    public DepartDoctorPicker(@NonNull Context context) {
        this(context, null);
    }

    public DepartDoctorPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent and then added, so its root becomes a child of
        // this FrameLayout; ButterKnife then binds the two lists from it.
        View rootView = inflate(context, R.layout.layout_depart_doctor_picker, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

        rvDepart.setLayoutManager(new LinearLayoutManager(getContext()));

        departAdapter = new BaseAdapter<RecyclerView.ViewHolder, DepartBean>(getContext()) {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getInflater().inflate(R.layout.item_depart, parent, false)) {
                };
            }

            @Override
            protected void onBindHolder(@org.jetbrains.annotations.NotNull RecyclerView.ViewHolder holder, DepartBean bean, int position) {
                // Each row's root view is cast to a CheckedTextView, so the item layout's root
                // must be one.
                CheckedTextView checkedTextView = (CheckedTextView) holder.itemView;
                checkedTextView.setText(bean.getDepartmentName());
                checkedTextView.setChecked(bean.isChecked());
            }
        };
        rvDepart.setAdapter(departAdapter);
        departAdapter.setOnClickListener(new com.lordator.sickbed.listeners.OnClickListener<DepartBean>() {
            @Override
            public void onClick(DepartBean depart, int position) {
                // The checks are updated first, and currDepart is set before getDoctors so that
                // later doctor clicks pair with this department. The callback fires at once,
                // before the new doctors arrive.
                specifiedDepart(depart);
                currDepart = depart;
                getDoctors(depart.getDepartmentId());
                if (callBack != null) {
                    callBack.onDepartChecked(depart);
                }
            }
        });


        rvDoctor.setLayoutManager(new LinearLayoutManager(getContext()));

        doctorAdapter = new BaseAdapter<RecyclerView.ViewHolder, DoctorBean>(getContext()) {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getInflater().inflate(R.layout.item_doctor, parent, false)) {
                };
            }

            @Override
            protected void onBindHolder(@org.jetbrains.annotations.NotNull RecyclerView.ViewHolder holder, DoctorBean bean, int position) {
                CheckedTextView checkedTextView = (CheckedTextView) holder.itemView;
                checkedTextView.setText(needDesensitization? bean.getDoctorName() : bean.getDoctorNameS());
                checkedTextView.setChecked(bean.isChecked());
            }
        };
        rvDoctor.setAdapter(doctorAdapter);
        doctorAdapter.setOnClickListener(new com.lordator.sickbed.listeners.OnClickListener<DoctorBean>() {
            @Override
            public void onClick(DoctorBean doctor, int position) {
                // currDoctor and the callback are updated before specifiedDoctor refreshes the
                // checks.
                currDoctor = doctor;
                if (callBack != null) {
                    callBack.onDoctorChecked(currDepart, doctor);
                }
                specifiedDoctor(doctor);
            }
        });
    }

    private BaseAdapter<RecyclerView.ViewHolder, DepartBean> departAdapter;
    private BaseAdapter<RecyclerView.ViewHolder, DoctorBean> doctorAdapter;



    public void setHospitalId(String hospitalId) {
        setHospitalId(hospitalId, false);
    }

    public void setNeedDesensitization(boolean isNeedDesensitization){
        this.needDesensitization = isNeedDesensitization;
    }

    public void setHospitalId(String hospitalId, boolean all) {
        // The all flag applies to both lists on every later load, and each call fetches
        // departments again.
        this.hospitalId = hospitalId;
        needAll = all;
        getDeparts();
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void refreshDepart() {
        getDeparts();
    }

    public void refreshDoctor(String departmentId) {
        getDoctors(departmentId);
    }

    public List<DepartBean> getDepartList() {
        // Never returns null; when the adapter holds no list, a new empty list is returned, and it
        // is not attached to the adapter.
        List<DepartBean> list = departAdapter.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<DoctorBean> getDoctorList() {
        List<DoctorBean> list = doctorAdapter.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void specifiedDepart(DepartBean depart) {
        for (DepartBean departBean : getDepartList()) {
            departBean.setChecked(false);
        }
        depart.setChecked(true);
        departAdapter.notifyDataSetChanged();
    }

    public void specifiedDoctor(DoctorBean doctor) {
        for (DoctorBean doctorBean : getDoctorList()) {
            doctorBean.setChecked(false);
        }
        doctor.setChecked(true);
        doctorAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up ids only in the lists already loaded. The doctor is searched in the current doctor
     * list, which is not refetched for the matched department, and an id with no match leaves that
     * list unchanged.
     */
    public void specifiedDepartDoctor(String departId, String doctorId) {
        for (DepartBean departBean : getDepartList()) {
            if (departBean.getDepartmentId().equals(departId)) {
                specifiedDepart(departBean);
                break;
            }
        }

        for (DoctorBean doctorBean : getDoctorList()) {
            if (doctorBean.getDoctorId().equals(doctorId)) {
                specifiedDoctor(doctorBean);
                break;
            }
        }
    }



    private void getDeparts() {
        // Fetches departments for hospitalId and the logged-in user's id, with results delivered
        // on the main thread. A null or empty result goes to onFailure as a toast and leaves the
        // old list in place. With needAll and two departments fetched, there are three rows, and
        // the empty-id entry is first and current, so doctors are then requested with an empty
        // department id.
        RetrofitFac.getIData().getDeparts(hospitalId, Common.getLoginInfo().getUserId()).compose(RxHelper.observableIO2Main(getContext())).subscribe(new MyObserver<List<DepartBean>>(getContext()) {
            @Override
            public void onSuccess(List<DepartBean> departBeans) {
                if (departBeans == null || departBeans.size() == 0) {
                    onFailure(new Throwable(""), "暂无科室");
                } else {
                    if (needAll) {
                        // Inserting at index 0 requires the returned list to support add.
                        departBeans.add(0, new DepartBean("", "全部科室", true));
                    }
                    currDepart = departBeans.get(0);
                    currDepart.setChecked(true);
                    departAdapter.refresh(departBeans);
                    getDoctors(currDepart.getDepartmentId());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Utils.showToast(errorMsg);
            }
        });
    }

    private void getDoctors(String departId) {
        // Fetches doctors by department and hospitalId; a non-empty result replaces the whole
        // doctor list, so earlier doctor checks are lost.
        RetrofitFac.getIData().getDoctors(departId,hospitalId)
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new MyObserver<List<DoctorBean>>(getContext()) {
                    @Override
                    public void onSuccess(List<DoctorBean> doctorBeans) {
                        // An empty result clears the doctors of the previous department and shows
                        // a toast.
                        if (doctorBeans == null || doctorBeans.size() == 0) {
                            doctorAdapter.clearList();
                            onFailure(new Throwable(""), "当前科室暂无医生");
                        } else {
                            if (needAll) {
                                // Mirrors the department list: a pre-checked entry with an empty
                                // id goes at index 0.
                                doctorBeans.add(0, new DoctorBean("", "全部医生", "全部医生", true));
                            }
                            doctorAdapter.refresh(doctorBeans);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }


    /**
     * Receives click results; while it is null, clicks only update the lists.
     */
    private DepartDoctorPicker.CallBack callBack;

    //设置点击回调
    public void setCallBack(DepartDoctorPicker.CallBack callBack) {
        this.callBack = callBack;
    }

    //回调接口
    public interface CallBack {
        void onDepartChecked(DepartBean depart);

        void onDoctorChecked(DepartBean depart, DoctorBean doctor);
    }
}
