/*
 * Shows the subcategories of one lifestyle category in a grid. The category number comes from the
 * cat_id argument, and a switch fills a fixed list of LifestyleItem entries for that number.
 * LifestyleCategoryAdapter then displays the list, with this fragment passed in. The root view
 * gets a touch listener that consumes touches reaching the root.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drarevo.becool.R;
import com.drarevo.becool.adapter.LifestyleCategoryAdapter;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.object.LifestyleItem;

import java.util.ArrayList;

/**
 * Nothing is fetched here; the whole content is the hard-coded table in loadCategories.
 */
public class LifestyleSubcategoryFragment extends Fragment {

	private View rootView;
	private ArrayList<LifestyleItem> items;
	private GridView gridView;
	/**
	 * Defaults to 0 as a field and is only changed when arguments exist.
	 */
	private int categoryId;
	private UiHelper analytics;

	public LifestyleSubcategoryFragment() {
		// Required empty public constructor
	}

	private void loadCategories() {
		gridView = (GridView) rootView.findViewById(R.id.grd_lifestyle_categories);
		items = new ArrayList<LifestyleItem>();
		// Without arguments, categoryId keeps its earlier value, which is 0 on first use. 0, or
		// any number outside 1 to 15, matches no case and leaves the grid empty.
		if (getArguments() != null) {
		categoryId=getArguments().getInt("cat_id");}
		// Each item gets a group number (first argument), an icon, a label and a code string.
		// Codes 1 to 47 run in order across the cases, while cases 1, 2 and 7 use 0 for every
		// item.
		switch (categoryId) {
			case 1:
				items.add(new LifestyleItem(1, R.drawable.vizyondakiler_pas,getResources().getString(R.string.lifestyle_film), "0" ));
				items.add(new LifestyleItem(2, R.drawable.dizi_sub_pas,getResources().getString(R.string.lifestyle_dizi), "0"));
			break;
			case 2:
				items.add(new LifestyleItem(3, R.drawable.subokan_pas,getResources().getString(R.string.lifestyle_uzayaraci), "0"));
			break;
			case 3:
				// Both items share group 4 and differ only in their codes, 1 and 2. Most later
				// cases likewise use one group number for all their items.
				items.add(new LifestyleItem(4, R.drawable.encool_sub_pas,getResources().getString(R.string.lifestyle_oylama), "1"));
				items.add(new LifestyleItem(4, R.drawable.moments_pas,getResources().getString(R.string.lifestyle_moments), "2" ));
			break;
			// Four entries, all in group 5, with codes 3 to 6.
			case 4:
				items.add(new LifestyleItem(5, R.drawable.iyilikpaylas_pas,getResources().getString(R.string.lifestyle_bihayat1), "3" ));
				items.add(new LifestyleItem(5, R.drawable.sahibimolurmusun_pas,getResources().getString(R.string.lifestyle_bihayat2), "4" ));
				items.add(new LifestyleItem(5, R.drawable.corba_sub_pas,getResources().getString(R.string.lifestyle_bihayat3), "5"));
				items.add(new LifestyleItem(5, R.drawable.baskahayatlar_pas,getResources().getString(R.string.lifestyle_bihayat4), "6" ));	
				break;
			// Twelve entries, codes 7 through 18, all in group 6.
			case 5:
				items.add(new LifestyleItem(6, R.drawable.subkoc_pas,getResources().getString(R.string.lifestyle_koc), "7" ));
				items.add(new LifestyleItem(6, R.drawable.subboga_pas,getResources().getString(R.string.lifestyle_boga), "8" ));
				items.add(new LifestyleItem(6, R.drawable.subikizler_pas,getResources().getString(R.string.lifestyle_ikizler), "9" ));
				items.add(new LifestyleItem(6, R.drawable.subyengec_pas,getResources().getString(R.string.lifestyle_yengec), "10"));
				items.add(new LifestyleItem(6, R.drawable.subaslan_pas,getResources().getString(R.string.lifestyle_aslan), "11" ));
				items.add(new LifestyleItem(6, R.drawable.subbasak_pas,getResources().getString(R.string.lifestyle_basak), "12" ));	
				items.add(new LifestyleItem(6, R.drawable.subterazi_pas,getResources().getString(R.string.lifestyle_terazi), "13" ));
				items.add(new LifestyleItem(6, R.drawable.akrep_pas,getResources().getString(R.string.lifestyle_akrep), "14"));
				items.add(new LifestyleItem(6, R.drawable.subyay_pas,getResources().getString(R.string.lifestyle_yay), "15" ));
				items.add(new LifestyleItem(6, R.drawable.suboglak_pas,getResources().getString(R.string.lifestyle_oglak), "16" ));	
				items.add(new LifestyleItem(6, R.drawable.subkova_pas,getResources().getString(R.string.lifestyle_kova), "17" ));
				items.add(new LifestyleItem(6, R.drawable.balik,getResources().getString(R.string.lifestyle_balik), "18"));
				break;
			case 6:
				items.add(new LifestyleItem(7, R.drawable.submoda_pas,getResources().getString(R.string.lifestyle_fashion), "19" ));
				items.add(new LifestyleItem(7, R.drawable.deko_sub_pas,getResources().getString(R.string.lifestyle_decoration), "20"));
				items.add(new LifestyleItem(7, R.drawable.sanat_sub_pas,getResources().getString(R.string.lifestyle_sanat), "21" ));
				items.add(new LifestyleItem(7, R.drawable.gurme_sub_pas,getResources().getString(R.string.lifestyle_gurme), "22" ));
				items.add(new LifestyleItem(7, R.drawable.coolicool_sub_pas,getResources().getString(R.string.lifestyle_coolicool), "23" ));	
			break;
			case 7:
				// Here each item has its own group, 8 to 11, and every code is 0, the reverse of
				// cases 3 to 6.
				items.add(new LifestyleItem(8, R.drawable.sublidyana_pas,getResources().getString(R.string.lifestyle_lidyana), "0" ));
				items.add(new LifestyleItem(9, R.drawable.subgiyim_pas,getResources().getString(R.string.lifestyle_giyim), "0" ));
				items.add(new LifestyleItem(10, R.drawable.ayakkabicanta_sub_pas,getResources().getString(R.string.lifestyle_ayakkabi), "0"));
				items.add(new LifestyleItem(11, R.drawable.subtaki_pas,getResources().getString(R.string.lifestyle_taki), "0" ));
				break;
			case 8:
				// Group 12 holds codes 24 and 25. The second entry reuses the deko_sub_pas icon
				// that case 6 uses for code 20.
				items.add(new LifestyleItem(12, R.drawable.subdeko_pas,getResources().getString(R.string.lifestyle_evmanya), "24" ));
				items.add(new LifestyleItem(12, R.drawable.deko_sub_pas,getResources().getString(R.string.lifestyle_deko), "25" ));
				break;
			case 9:
				items.add(new LifestyleItem(13, R.drawable.ivirzivir_sub_pas,getResources().getString(R.string.lifestyle_ivirzivir), "26" ));
				items.add(new LifestyleItem(13, R.drawable.teknoloji_sub_pas,getResources().getString(R.string.lifestyle_teknolojik), "27" ));
				items.add(new LifestyleItem(13, R.drawable.kirtasiye_sub_pas,getResources().getString(R.string.lifestyle_kirtasiyeler), "28"));
				break;
			case 10:
				items.add(new LifestyleItem(14, R.drawable.subkozmetik,getResources().getString(R.string.lifestyle_kozmetik), "29"));
				items.add(new LifestyleItem(14, R.drawable.subguzellik_pas,getResources().getString(R.string.lifestyle_guzellikmerkezi), "30" ));
				items.add(new LifestyleItem(14, R.drawable.subtattoo_pas,getResources().getString(R.string.lifestyle_tattoo), "31"));
			break;
			case 11:
				items.add(new LifestyleItem(15, R.drawable.fikiral_sub_pas,getResources().getString(R.string.lifestyle_fikiral), "32"));
				items.add(new LifestyleItem(15, R.drawable.subkonaklama_pas,getResources().getString(R.string.lifestyle_konaklama), "33" ));
				items.add(new LifestyleItem(15, R.drawable.ulasim_sub_pas,getResources().getString(R.string.lifestyle_ulasim), "34"));
				items.add(new LifestyleItem(15, R.drawable.subtur_pas,getResources().getString(R.string.lifestyle_tur), "35" ));
				items.add(new LifestyleItem(15, R.drawable.subseyahat_pas,getResources().getString(R.string.lifestyle_otelz), "36"));
			break;
			case 12:
				items.add(new LifestyleItem(16, R.drawable.subrestaurant_pas,getResources().getString(R.string.lifestyle_rescafe), "37" ));
				items.add(new LifestyleItem(16, R.drawable.subclub_pas,getResources().getString(R.string.lifestyle_clubbar), "38" ));
				// The label lifestyle_gurme also appears in case 6 with code 22. Here it gets code
				// 39 and a different icon.
				items.add(new LifestyleItem(16, R.drawable.subgurme_pas,getResources().getString(R.string.lifestyle_gurme), "39" ));
			break;
			case 13:
				items.add(new LifestyleItem(17, R.drawable.baslamadanonce_sub_pas,getResources().getString(R.string.lifestyle_baslamaonce), "40" ));
				items.add(new LifestyleItem(17, R.drawable.subspormalzemeleri_pas,getResources().getString(R.string.lifestyle_spormalzeme), "41" ));
				items.add(new LifestyleItem(17, R.drawable.sporaktivite_sub_pas,getResources().getString(R.string.lifestyle_sporaktivite), "42" ));
			break;
			// A single entry, group 18, code 43.
			case 14:
				items.add(new LifestyleItem(18, R.drawable.subegitim_pas,getResources().getString(R.string.lifestyle_egitim), "43" ));
			break;
			// Group 19, codes 44 to 47, the highest code in the table.
			case 15:
				items.add(new LifestyleItem(19, R.drawable.subkonser_pas,getResources().getString(R.string.lifestyle_konser), "44" ));
				items.add(new LifestyleItem(19, R.drawable.subsergi_pas,getResources().getString(R.string.lifestyle_sergi), "45"));
				items.add(new LifestyleItem(19, R.drawable.subkonferans_pas,getResources().getString(R.string.lifestyle_konferans), "46" ));
				items.add(new LifestyleItem(19, R.drawable.subfestival_pas,getResources().getString(R.string.lifestyle_festival), "47" ));
			break;
		}
		// The adapter is rebuilt from the new list on every call.
		LifestyleCategoryAdapter adapter = new LifestyleCategoryAdapter(LifestyleSubcategoryFragment.this, items);
		gridView.setAdapter(adapter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates fragment_discover, which has to contain grd_lifestyle_categories for
		// loadCategories to find the grid.
		rootView = inflater.inflate(R.layout.fragment_discover, container,
				false);
		analytics=new UiHelper();
		loadCategories();
		// LifestyleTouchListener returns true for every event, so touches that reach the root are
		// consumed here and do not pass to views behind this fragment.
		rootView.setOnTouchListener(new LifestyleTouchListener(LifestyleSubcategoryFragment.this));
		
		return rootView;
	}
}
