/*
 * Lists GTA categories in a grid with a search filter. renderGridView binds the adapter to the
 * filtered list and loads the categories through UserModel into both lists. The search watcher
 * rebuilds the filtered list from the full list after every edit. The close icon clears the search
 * text, which refills the grid. The close handler uses etSearch, which setupSearch assigns during
 * onCreate.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.GTACategoryAdapter;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.GTACategory;
import com.app.gtabusiness.pojo.Response;

import java.util.ArrayList;

public class GTACategoryActivity extends BaseActivity {

    private GridView gridView;
    /**
     * The complete server result; every filter pass starts from this list.
     */
    private ArrayList<GTACategory> arrGTACategory = new ArrayList<>();
    /**
     * The list the adapter displays; it is only changed in place, so the adapter keeps seeing the
     * same object.
     */
    private ArrayList<GTACategory> arrGTACategoryFiltered = new ArrayList<>();
    private GTACategoryAdapter gTACategoryAdapter;
    private EditText etSearch;
    private ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gtacategory);

        ivClose = findViewById(R.id.ivClose);

        // renderGridView runs before setupSearch, so the adapter exists before any text change
        // calls notifyDataSetChanged.
        setupToolbar();
        renderGridView();
        setupSearch();

        // Setting empty text fires afterTextChanged, which falls into the short-input branch and
        // restores the full list.
        ivClose.setOnClickListener(v -> etSearch.setText(""));
    }

    void setupSearch() {
        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchVal = editable.toString();
                arrGTACategoryFiltered.clear();
                // Filtering starts at three characters; shorter input shows everything. Matching
                // is a case-insensitive substring test, so "res" or "RES" both match
                // "Restaurants".
                if(searchVal.length() >= 3) {
                    for(GTACategory gtaCategory: arrGTACategory){
                        if(gtaCategory.getGTACategory().toLowerCase().contains(searchVal.toLowerCase())){
                            arrGTACategoryFiltered.add(gtaCategory);
                        }
                    }
                    gTACategoryAdapter.notifyDataSetChanged();
                } else {
                    arrGTACategoryFiltered.addAll(arrGTACategory);
                    gTACategoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    void renderGridView() {
        gridView = findViewById(R.id.gridView);
        gTACategoryAdapter = new GTACategoryAdapter(this, arrGTACategoryFiltered);
        gridView.setAdapter(gTACategoryAdapter);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                arrGTACategory.clear();
                progressDialog.dismiss();
                if(response != null && response.getObj() != null){
                    ArrayList<GTACategory> gtaCategories = (ArrayList<GTACategory>) response.getObj();
                    arrGTACategory.addAll(gtaCategories);
                    // Both lists receive the same categories, so the grid starts unfiltered.
                    arrGTACategoryFiltered.addAll(gtaCategories);
                    gTACategoryAdapter.notifyDataSetChanged();
                }
            }
        }, UserModel.GTA_CATEGORY).getGtaCategory();
    }
}
