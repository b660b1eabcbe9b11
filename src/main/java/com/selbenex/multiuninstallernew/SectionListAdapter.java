/*
 * Shows several sections as one flat list: subclasses give the section count, row counts and a
 * per-section view. Each flat position is mapped to a {section, row} pair that every final
 * override forwards to a section-aware method. The mapping uses cached row counts, so
 * notifyDataSetChanged must be called whenever the sections change.
 */
package com.selbenex.multiuninstallernew;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public abstract class SectionListAdapter
        extends BaseAdapter
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
    /**
     * Row count per section, refreshed only by updateRowCount; getSectionRow walks it to map
     * positions.
     */
    private int[] rowCounts;
    /**
     * Memo from flat position to {section, row}, cleared in notifyDataSetChanged.
     */
    private SparseArray<int[]> sectionRows;

    public SectionListAdapter()
    {
        sectionRows = new SparseArray<>();
        // This calls the subclass's abstract count methods before the subclass constructor body
        // runs, so those methods must not depend on fields set there.
        updateRowCount();
    }


    private void updateRowCount()
    {
        final int secCount = getSectionCount();
        // The array is reused when the section count is unchanged.
        if (rowCounts == null || rowCounts.length != secCount) {
            rowCounts = new int[secCount];
        }
        for (int s = 0; s < secCount; s++)
            rowCounts[s] = getRowCount(s);
    }

    private int[] getSectionRow(int position)
    {
        int[] sectionRow = sectionRows.get(position);
        if (sectionRow == null) {
            final int secCount = getSectionCount();
            int pivot = position;
            int s;
            // Subtracts each section's rows until the rest fits: with counts {3, 2}, position 4
            // passes section 0 (4 - 3 = 1) and stops in section 1, giving {1, 1}.
            for (s = 0; (s < secCount) && (pivot >= rowCounts[s]); s++)
                pivot -= rowCounts[s];
            // Positions past the last row map to {-1, -1}, which the section-aware methods receive
            // as is.
            if (s < secCount)
                sectionRow = new int[] {s, pivot};
            else
                sectionRow = new int[] {-1, -1};
            sectionRows.put(position, sectionRow);
        }

        return sectionRow;
    }


    public void notifyDataSetChanged()
    {
        // Both caches are rebuilt before super notifies observers, so views re-queried by the list
        // see the new mapping.
        sectionRows.clear();
        updateRowCount();
        super.notifyDataSetChanged();
    }

    public abstract int getSectionCount();

    public abstract int getRowCount(int section);

    public abstract View getView(int section, int row, View convertView, ViewGroup parent);


    public final int getCount()
    {
        // Sums the counts directly rather than from rowCounts, so it can differ from the cached
        // mapping until notifyDataSetChanged runs.
        final int secCount = getSectionCount();
        int count = 0;
        for (int s = 0; s < secCount; s++)
            count += getRowCount(s);
        return count;
    }

    /**
     * Matches getItemViewType, which returns the section index. It is at least 1, as ListView
     * takes no fewer, even while there are no sections.
     */
    public int getViewTypeCount()
    {
        return Math.max(1, getSectionCount());
    }

    public final Object getItem(int position)
    {
        int[] info = getSectionRow(position);
        return getItem(info[0], info[1]);
    }

    public final long getItemId(int position)
    {
        int[] info = getSectionRow(position);
        return getItemId(info[0], info[1]);
    }

    public final int getItemViewType(int position)
    {
        int[] info = getSectionRow(position);
        return getItemViewType(info[0], info[1]);
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        int[] info = getSectionRow(position);
        return getView(info[0], info[1], convertView, parent);
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        int[] info = getSectionRow(position);
        return getDropDownView(info[0], info[1], convertView, parent);
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        int[] info = getSectionRow(position);
        onItemClick(parent, view, info[0], info[1], id);
    }

    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        int[] info = getSectionRow(position);
        return onItemLongClick(parent, view, info[0], info[1], id);
    }

    public final boolean isEnabled(int position)
    {
        int[] info = getSectionRow(position);
        return isEnabled(info[0], info[1]);
    }


    public Object getItem(int section, int row)
    {
        return null;
    }

    public long getItemId(int section, int row) { return 0; }

    /**
     * Out-of-range sections, such as the {-1, -1} pair, give -1, which AdapterView treats as a
     * view type that is never recycled.
     */
    public int getItemViewType(int section, int row) {
        if ((section >= 0) && (section < getSectionCount()))
            return section;
        else
            return -1;
    }

    /**
     * By default the passed view is returned unchanged, and it may be null.
     */
    public View getDropDownView(int section, int row, View convertView, ViewGroup parent) { return convertView; }


    public boolean isEnabled(int section, int row) { return true; }

    public void onItemClick(AdapterView<?> parent, View view, int section, int row, long id) { }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int section, int row, long id) {
        return false;
    }
}
