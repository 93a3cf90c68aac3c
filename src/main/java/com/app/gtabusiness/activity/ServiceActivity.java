/*
 * Lists directory services in a RecyclerView and offers keyword search over service categories.
 * onCreate first lists the services for the category name the screen was opened with. Meanwhile
 * setupSearch loads the category keywords and filters them as the user types, in a ListView shown
 * over the results. Picking a keyword replaces the results with the services for that keyword.
 * Both lists belong to this screen and are changed in place, because their adapters keep
 * references to them.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.ListAdapter;
import com.app.gtabusiness.adapter.ServiceAdapter;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.pojo.Service;
import com.app.gtabusiness.pojo.ServiceCategory;

import java.util.ArrayList;

/**
 * Directory listing for the "categoryName" extra. Typing in the search field offers the matching
 * service keywords; picking one lists the services for it instead.
 */
public class ServiceActivity extends BaseActivity {

    private RecyclerView recyclerViewService;
    private ServiceAdapter serviceAdapter;
    /**
     * ServiceAdapter holds this same list, so getService clears and refills it rather than
     * assigning a new one.
     */
    private ArrayList<Service> arrService = new ArrayList<>();
    private EditText etSearch;
    private ListView listView;
    private ListAdapter listAdapter;
    /**
     * ListAdapter keeps this list as the one it filters, so it is filled in place.
     */
    private ArrayList<String> keywords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);

        // setupToolbar installs the toolbar that getSupportActionBar returns on the next lines.
        setupToolbar();
        String categoryName = getIntent().getStringExtra("categoryName");
        getSupportActionBar().setTitle(categoryName);

        serviceAdapter = new ServiceAdapter(this, arrService);
        recyclerViewService = findViewById(R.id.recyclerViewService);
        recyclerViewService.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerViewService.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerViewService.setAdapter(serviceAdapter);

        setupSearch();
        // The category name is sent as the keyword for the first listing.
        getService(categoryName);
    }

    void setupSearch() {
        etSearch = findViewById(R.id.etSearch);
        listView = findViewById(R.id.listView);
        listView.setVisibility(View.GONE);
        listAdapter = new ListAdapter(keywords, keyword -> {
            // setText runs the watcher below, so the list is hidden after it
            etSearch.setText(keyword);
            listView.setVisibility(View.GONE);
            getService(keyword);
        });
        listView.setAdapter(listAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the suggestions; any text shows them, even when the filter
                // leaves no match.
                listView.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                listAdapter.getFilter().filter(editable.toString());
            }
        });

        // Requested once and without a progress dialog, so typing works while it loads; a null
        // reply, or one without obj, leaves the suggestions empty.
        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                if (response != null && response.getObj() != null) {
                    // Each category adds its getGTACategory text, and duplicates in the reply are
                    // kept.
                    for (ServiceCategory serviceCategory : (ArrayList<ServiceCategory>) response.getObj()) {
                        keywords.add(serviceCategory.getGTACategory());
                    }
                    listAdapter.notifyDataSetChanged();
                    // Offers the keywords for what was typed before they arrived
                    listAdapter.getFilter().filter(etSearch.getText().toString());
                }
            }
        }, UserModel.SERVICE_CATEGORIES).getServiceCategories();
    }

    /**
     * Each call shows its own dialog. Calls can overlap, and each callback clears and refills
     * arrService, so whichever reply arrives last is the one left on screen.
     */
    void getService(String keyword) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                // Cleared before the reply is checked, so a failed or empty reply shows an empty
                // list instead of the previous results.
                arrService.clear();
                progressDialog.dismiss();
                if (response != null && response.getObj() != null) {
                    arrService.addAll((ArrayList<Service>) response.getObj());
                }
                serviceAdapter.notifyDataSetChanged();
            }
        }, UserModel.SERVICE).getService(keyword, "", "");
    }
}
