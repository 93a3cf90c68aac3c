/*
 * Lists the galleries of one category in a vertical RecyclerView with dividers. newInstance stores
 * a tab number and a category name in the arguments, and onCreate reads them back. onCreateView
 * then collects the galleries of every category from ApplicationUtil.getArrGalleryCategory() whose
 * name matches that category.
 */
package com.app.gtabusiness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.GalleryAdapter;
import com.app.gtabusiness.pojo.Gallery;
import com.app.gtabusiness.pojo.GalleryCategory;
import com.app.gtabusiness.util.ApplicationUtil;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {
    private int tabNumber;
    private String gallery;
    /**
     * Created once for each fragment instance and handed to every new GalleryAdapter that
     * onCreateView builds.
     */
    private ArrayList<Gallery> arrGallery = new ArrayList<>();
    private GalleryAdapter galleryAdapter;
    private RecyclerView recyclerViewGallery;

    public GalleryFragment() {}

    public static GalleryFragment newInstance(int tabNumber, String gallery) {
        GalleryFragment galleryFragment = new GalleryFragment();

        Bundle args = new Bundle();
        args.putInt("tabNumber", tabNumber);
        args.putString("gallery", gallery);

        galleryFragment.setArguments(args);
        return galleryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabNumber = getArguments().getInt("tabNumber");
            gallery = getArguments().getString("gallery");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        // The adapter and the RecyclerView are set up before the list is filled below. All of this
        // happens within one onCreateView call, before the view is returned.
        galleryAdapter = new GalleryAdapter(getActivity(), arrGallery);
        recyclerViewGallery = view.findViewById(R.id.recyclerViewGallery);
        recyclerViewGallery.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGallery.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerViewGallery.setAdapter(galleryAdapter);

        // The list outlives the view, so a recreated view refills it rather than adding to it
        arrGallery.clear();
        for (GalleryCategory galleryCategory : ApplicationUtil.getArrGalleryCategory()) {
            // Matching ignores case, so a category "Events" matches a gallery argument of
            // "events". Every matching category adds its galleries, in list order. A null gallery
            // argument matches no category, which leaves the list empty.
            if (galleryCategory.getCategory().toLowerCase().equalsIgnoreCase(gallery)) {
                arrGallery.addAll(galleryCategory.getGalleries());
            }
        }

        return view;
    }
}
