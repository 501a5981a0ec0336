/*
 * Binds a list of GradeGrowthTemplate rows into a RecyclerView, filling each row's two text views
 * from the template's name and info. A button label and a ChildGrowthTemplate are chosen from the
 * row's stat: above zero looks the child template up in the map by the row's id, otherwise a fresh
 * empty one is used. Tapping the row or the label starts TempActivity with both templates plus the
 * parent id, baby name and baby id passed to the constructor.
 */
package com.example.feng.mybabyonline.ui.classes.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.ui.classes.bean.ChildGrowthTemplate;
import com.example.feng.mybabyonline.ui.classes.bean.GradeGrowthTemplate;
import com.example.feng.mybabyonline.ui.classes.inter.OnRecyclerItemOnclickListenterTemplate;
import com.example.feng.mybabyonline.ui.classes.template.TempActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {
    private List<GradeGrowthTemplate> datas=null;
  /**
   * Reassigned by every bind whose row has stat above zero, so it ends up holding only the most
   * recently bound such template; the click listeners read the per-row local instead.
   */
  ChildGrowthTemplate childGrowthTemplate=new ChildGrowthTemplate();
    private Context context;
    /**
     * Keyed by the grade template's id; a missing key yields null, and that null becomes the
     * "childtemplate" extra.
     */
    private Map<Long, ChildGrowthTemplate> childGrowThMap;
    String babyid;
    String parentsid;
    String babyname;
    private OnRecyclerItemOnclickListenterTemplate mListenter;


    public TemplateAdapter(String babyid,String parentsid,String babyname,Map<Long, ChildGrowthTemplate> childGrowThMap, List<GradeGrowthTemplate> datas, Context context) {
        this.babyid=babyid;
        this.parentsid=parentsid;
        this.babyname=babyname;
        this.childGrowThMap=childGrowThMap;
        this.datas=datas;
        this.context=context;
    }

    @Override
    public TemplateAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template, null, false);
        TemplateAdapter.ViewHolder vh = new TemplateAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final TemplateAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.Zuname.setText(datas.get(position).getTemplateName());
        viewHolder.Funame.setText(datas.get(position).getInfo());
        // Template belonging to this row, captured for the click listeners
        final ChildGrowthTemplate itemTemplate;
        // A stat of 1 takes this branch, showing "更新预览" and looking up the stored child template;
        // a stat of 0 or below shows "去完成" and passes a blank template.
        if(datas.get(position).getStat()>0){
            viewHolder.tv_set_compent.setText("更新预览");
            childGrowthTemplate=childGrowThMap.get(datas.get(position).getId());
            itemTemplate=childGrowthTemplate;
        }else {
            viewHolder.tv_set_compent.setText("去完成");
            itemTemplate=new ChildGrowthTemplate();
        }
        // Both listeners build the same intent; position is captured, but datas.get(position) runs
        // at click time, so it reads whatever the list holds at that index then.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, TempActivity.class);
                intent.putExtra("childtemplate", itemTemplate);
                // The cast picks putExtra's Serializable overload and throws ClassCastException on
                // click if the element does not implement Serializable.
                intent.putExtra("gradeGrowthTemplate", (Serializable) datas.get(position));
                intent.putExtra("parentsid", parentsid);
                intent.putExtra("babyname", babyname);
                intent.putExtra("babyid", babyid);
                context.startActivity(intent);
            }
        }
        );
        viewHolder.tv_set_compent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TempActivity.class);
                intent.putExtra("childtemplate", itemTemplate);
                intent.putExtra("gradeGrowthTemplate", (Serializable) datas.get(position));
                intent.putExtra("parentsid", parentsid);
                intent.putExtra("babyname", babyname);
                intent.putExtra("babyid", babyid);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown instead of throwing.
        return datas!=null?datas.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base default, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    /**
     * Only stores the listener.
     */
    public void setOnRecyclerItemOnclickListenter(OnRecyclerItemOnclickListenterTemplate listenter){
        this.mListenter=listenter;
    }


    /**
     * Looks up the three TextViews once per inflated view so rebinding reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_set_compent;
        public TextView  Zuname;
        public TextView Funame;

        public ViewHolder(View view) {
            super(view);

            tv_set_compent = (TextView) view.findViewById(R.id.tv_set_compent);
            Zuname = (TextView) view.findViewById(R.id.Zuname);
            Funame = (TextView) view.findViewById(R.id.Funame);


        }
    }
}
