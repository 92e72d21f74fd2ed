/*
 * Inflates a layout of seven drug-form tiles, binds them and sends their clicks through one shared
 * listener. A tile click deselects every tile, selects the clicked one and forwards its id, from
 * and name to the OnItemClickListener set by the host. applySelection does the same from outside
 * by mapping id and from codes to a tile, and it may override those codes when
 * DialogPrescription.creamSelected is set. The constructor must call initViews before
 * setupListeners, since setupListeners dereferences every tile.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;

import java.util.ArrayList;
import java.util.List;

public class MyDrugList extends RelativeLayout {

    @Bind(R.id.drugSlice)
    MyDrug drugSlice;
    @Bind(R.id.drugGrungle)
    MyDrug drugGrungle;
    @Bind(R.id.drugCream)
    MyDrug drugCream;
    @Bind(R.id.drugPill)
    MyDrug drugPill;
    @Bind(R.id.drugChinese)
    MyDrug drugChinese;
    private MyDrug drugBigPill;
    private MyDrug drugPowder;
    private Context context;
    /**
     * Holds every tile in the order setupListeners adds them; resetDrugs walks this list, so a
     * tile left out of it would keep its selection.
     */
    private List<MyDrug> drugs;

    public MyDrugList(Context context) {
        this(context,null);
    }

    public MyDrugList(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        drugs = new ArrayList<>();
        initViews();
        setupListeners();
    }

    private void setupListeners() {
        drugSlice.setOnClickDrugListener(drugClickListener);
        drugGrungle.setOnClickDrugListener(drugClickListener);
        drugCream.setOnClickDrugListener(drugClickListener);
        drugPill.setOnClickDrugListener(drugClickListener);
        drugChinese.setOnClickDrugListener(drugClickListener);
        drugBigPill.setOnClickDrugListener(drugClickListener);
        drugPowder.setOnClickDrugListener(drugClickListener);
        drugs.add(drugSlice);
        drugs.add(drugGrungle);
        drugs.add(drugCream);
        drugs.add(drugPill);
        drugs.add(drugChinese);
        drugs.add(drugBigPill);
        drugs.add(drugPowder);
    }

    /**
     * ButterKnife binds only five tiles. drugBigPill and drugPowder are looked up by id after
     * inflation, which attaches the layout to this view so that findViewById can reach them.
     */
    private void initViews() {
        ButterKnife.bind(this,LayoutInflater.from(context).inflate(R.layout.my_drug_list,this,true));
        drugBigPill = (MyDrug) findViewById(R.id.drugBigPill);
        drugPowder = (MyDrug) findViewById(R.id.drugPowder);
    }

    public void resetDrugs() {
        for(int i = 0;i < drugs.size();i++){
            drugs.get(i).deselect();
        }
    }

    /**
     * A field initializer runs after super() returns and before the rest of the constructor body,
     * so this lambda already exists when setupListeners registers it.
     */
    MyDrug.OnDrugClickListener drugClickListener = (drug,id,from,name)-> {
        resetDrugs();
        drug.select();
        this.itemClickListener.click(id,from,name);
    };
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void click(String id, String from, String name);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Example: id "1" with from "0,1" selects drugSlice. Id "1" with an unlisted from such as "6"
     * selects nothing. Id "3" selects drugCream, and any other id, including null, selects
     * drugChinese.
     */
    public void applySelection(String id, String from, String name) {
        resetDrugs();
        if("1".equals(id)){
            if("0".equals(from)||"1".equals(from)||"0,1".equals(from)){
                drugSlice.select();
            }else if("2".equals(from)){
                drugPill.select();
            }else if("3".equals(from)){
                drugGrungle.select();
            }else if("5".equals(from)){
                drugBigPill.select();
            }else if("4".equals(from)){
                drugPowder.select();
            }
        }else if("3".equals(id)){
            drugCream.select();
        }else {
            drugChinese.select();
        }
        drugPowder.showFeature();
        drugCream.showHot();
        // With the static creamSelected flag set, only drugCream stays visible and gets selected,
        // and the listener receives id "3" and from "31,32,33" in place of the arguments.
        if(DialogPrescription.creamSelected){
            drugSlice.setVisibility(View.GONE);
            drugPill.setVisibility(View.GONE);
            drugGrungle.setVisibility(View.GONE);
            drugBigPill.setVisibility(View.GONE);
            drugPowder.setVisibility(View.GONE);
            drugChinese.setVisibility(View.GONE);
            drugCream.select();
            id = "3";
            from = "31,32,33";
        }
        // Unlike the tile-click path, this call is skipped when no listener is set.
        if(itemClickListener!=null){
            itemClickListener.click(id,from,name);
        }
    }
}
