/*
 * Feeds an ExpandableListView with scoring events. groups is a SparseArray keyed by group
 * position, each value being a List of event Maps, and children is a Map from the same group
 * position to the header text. The field names are crossed: children holds the group headers and
 * groups holds the child rows. setData swaps in both at once, and both start empty, so until then
 * the list shows no groups. Child rows show each side's change, the scores and the time, and empty
 * change values are drawn as invisible "+0" text.
 */
package com.norlezo.worldjscore.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayByPlayAdapter extends BaseExpandableListAdapter {

    private Typeface typeface;
    private Typeface boldTypeface;
    /**
     * getGroupCount returns size() but lookups use get(groupPosition), which goes by key, so keys
     * must run 0 to size()-1 for every position to resolve.
     */
    private SparseArray groups = new SparseArray();
    private LayoutInflater inflater;
    /**
     * Keys are boxed Integer group positions and values are the header CharSequences read in
     * getGroupView; the lint annotation silences the hint to use a SparseArray.
     */
    @SuppressLint("UseSparseArrays")
    private Map children = new HashMap();
  /**
   * The colors are resolved once in the constructor, so binding a row does not look up resources.
   */
  private int dimColor;
  private int winColor;
  private int loseColor;
  private int transparentColor;

  public PlayByPlayAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      boldTypeface = ScoreUtils.getRobotoTypeface(context, true);

      typeface = ScoreUtils.getRobotoTypeface(context, false);

      dimColor = context.getResources().getColor(R.color.dimm_color);

      winColor = context.getResources().getColor(R.color.winColor);

      loseColor = context.getResources().getColor(R.color.loseColor);

      transparentColor = context.getResources().getColor(android.R.color.transparent);
    }

    public final void setData(SparseArray groups, Map children) {
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns null when the group has no list, when its list is empty, or when the event map
        // itself is empty.
        List chList = (List) groups.get(groupPosition);

        Map toReturn = null;

        if (chList != null && !chList.isEmpty()) {
            // A childPosition at or past the list size throws IndexOutOfBoundsException.
            toReturn = (Map) chList.get(childPosition);
        }

        if (toReturn == null || toReturn.isEmpty()) {
            return null;
        }

        return toReturn;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Group 2, child 5 gives 2000005. Ids stay distinct while childPosition stays below
        // 1,000,000, and the int product overflows from group 2148 upward.
        return 1000000 * groupPosition + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

      PlayByPlayItemHolder holder;

        View thisView = convertView;
      if(convertView == null) {
            thisView = inflater.inflate(R.layout.pbyp_item, parent, false);

          holder = new PlayByPlayItemHolder();

          holder.scoreTimeView = thisView.findViewById(R.id.score_time);
          holder.homeChanged = (TextView) thisView.findViewById(R.id.home_changed);
          holder.homeScore = (TextView) thisView.findViewById(R.id.home_score);
          holder.awayScore = (TextView) thisView.findViewById(R.id.away_score);
          holder.scoreVs = (TextView) thisView.findViewById(R.id.score_vs);
          holder.time = (TextView) thisView.findViewById(R.id.time);
          holder.awayChanged = (TextView) thisView.findViewById(R.id.away_changed);

          holder.homeChanged.setTypeface(boldTypeface);
          holder.homeScore.setTypeface(boldTypeface);
          holder.awayScore.setTypeface(boldTypeface);
          holder.scoreVs.setTypeface(boldTypeface);
          holder.time.setTypeface(typeface);
          holder.awayChanged.setTypeface(boldTypeface);

          thisView.setTag(holder);
        } else{
          holder = (PlayByPlayItemHolder) thisView.getTag();
      }

        // With no data yet, the inflated row is returned without binding.
        if (groups.size() == 0) {
            return thisView;
        }

        // Unlike getChild, this path assumes the group list exists and holds childPosition.
        Map item  = (Map)((List)groups.get(groupPosition)).get(childPosition);

        String homeChanged = (String) item.get("homeChanged");
        String homeScore = (String) item.get("homeScore");
        String awayScore = (String) item.get("awayScore");
        String awayChanged = (String) item.get("awayChanged");
        String time = (String) item.get("time");

      holder.homeChanged.setText(homeChanged);
      holder.awayChanged.setText(awayChanged);

      int dimColor = this.dimColor;
      int winColor = this.winColor;
      int loseColor = this.loseColor;

      holder.homeScore.setText(homeScore);
      holder.awayScore.setText(awayScore);
      holder.time.setText(time);
      holder.scoreVs.setText("-");

        // An empty change is drawn as "+0" in a transparent color, so the view still measures the
        // text and the row keeps the width of rows that have a change.
        if (TextUtils.isEmpty(homeChanged)) {
            holder.homeChanged.setText("+0");
            holder.homeChanged.setTextColor(transparentColor);
        } else {
            // Home changes always use winColor and away changes always use loseColor, whichever
            // side scored.
            holder.homeChanged.setTextColor(winColor);
        }

        if (TextUtils.isEmpty(awayChanged)) {
            holder.awayChanged.setText("+0");
            holder.awayChanged.setTextColor(transparentColor);
        } else {
            holder.awayChanged.setTextColor(loseColor);
        }


      // Every child row gets the same dim background on both change labels and on the score/time
      // view.
      holder.homeChanged.setBackgroundColor(dimColor);
      holder.awayChanged.setBackgroundColor(dimColor);
      holder.scoreTimeView.setBackgroundColor(dimColor);

        return thisView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        int size = 0;

        // This avoids the lookup when no data is set; a position with no list counts as 0
        // children.
        if (groups.size() != 0) {
            List chList = (List) groups.get(groupPosition);

            if (chList != null) {
                size = chList.size();
            }
        }

        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object toReturn = null;

        if (groups.size() != 0) {
            toReturn = groups.get(groupPosition);
        }

        return toReturn;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the negated position, so group 3 gives -3. Because hasStableIds returns
        // false, the list does not use these ids to track groups across data changes.
        return -groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        PlayByPlayHeaderHolder holder;

        // Get group View
        View row = convertView;
        if (convertView == null) {
            row = inflater.inflate(R.layout.pbyp_header, parent, false);

            TextView headerView = (TextView)row.findViewById(R.id.pbyp_header_text);

            holder = new PlayByPlayHeaderHolder();
            holder.titleView = headerView;
            holder.expandButton = (ImageView) row.findViewById(R.id.expand_button);

            row.setTag(holder);
        } else{
            holder = (PlayByPlayHeaderHolder) row.getTag();
        }

        // With no data, the header is returned unbound, just as child rows are.
        if (groups.size() == 0) {
            return row;
        }

        // Stores the expansion state the list passes in on the holder kept in the row's tag.
        holder.expanded = isExpanded;

        // groupPosition is autoboxed to an Integer key; the value must be a CharSequence, and a
        // missing key gives null, which TextView shows as empty text.
        holder.titleView.setText((CharSequence) children.get(groupPosition));

        return (row);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so tapping an event row does not fire a child click.
        return false;
    }

    @Override
    public void onGroupCollapsed (int groupPosition) {

    }
}
