/*
 * Maps this app's layouts to their binding classes for the data binding library. getDataBinder
 * turns a layout resource id into a small internal number, checks that the root view carries the
 * matching layout tag and constructs the binding. getLayoutId goes the other way, from tag to
 * resource id, and convertBrIdToString names variable ids. Layouts it does not know yield null or
 * 0, and collectDependencies adds the library's base adapters mapper.
 */
package com.raltelor.safedayz;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.binding.ActivityMainBindingImpl;
import com.raltelor.safedayz.binding.CalendarBindingImpl;
import com.raltelor.safedayz.binding.CalendarItemBindingImpl;
import com.raltelor.safedayz.binding.DaysPickerBindingImpl;
import com.raltelor.safedayz.binding.DoubleTextBindingImpl;
import com.raltelor.safedayz.binding.FragmentCalculatorBindingImpl;
import com.raltelor.safedayz.binding.FragmentDatePickerBindingImpl;
import com.raltelor.safedayz.binding.InfoBindingImpl;
import com.raltelor.safedayz.binding.KeyBindingImpl;
import com.raltelor.safedayz.binding.PurchaseBindingImpl;
import com.raltelor.safedayz.binding.PurchaseItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers start at 1 because SparseIntArray.get returns 0 for absent keys, which
     * getDataBinder reads as an unknown layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculator, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_picker, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_days_picker, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_item, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_item, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_double_text, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_key, 11);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.fragment_info gives 5, so the view must be tagged
        // layout/fragment_info_0 to get an InfoBindingImpl; a layout id not in the table gives 0
        // and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root has no tag is a hard error here, not a null result.
        if (tag != null) {
            switch (localizedLayoutId) {
                case 1:
                    // equals is called on the literal, so any tag object compares without a cast;
                    // a tag from a different layout throws instead of binding the wrong class.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_calculator_0".equals(tag)) {
                        return new FragmentCalculatorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calculator is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_date_picker_0".equals(tag)) {
                        return new FragmentDatePickerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_date_picker is invalid. Received: " + tag);
                case 4:
                    // Binding class names do not always follow the layout name:
                    // fragment_days_picker maps to DaysPickerBindingImpl, and the info, purchase,
                    // calendar, double text and key layouts follow the same pattern.
                    if ("layout/fragment_days_picker_0".equals(tag)) {
                        return new DaysPickerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_days_picker is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_info_0".equals(tag)) {
                        return new InfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_purchase_0".equals(tag)) {
                        return new PurchaseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
                case 7:
                    if ("layout/purchase_item_0".equals(tag)) {
                        return new PurchaseItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for purchase_item is invalid. Received: " + tag);
                case 8:
                    if ("layout/view_calendar_0".equals(tag)) {
                        return new CalendarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_calendar is invalid. Received: " + tag);
                case 9:
                    if ("layout/view_calendar_item_0".equals(tag)) {
                        return new CalendarItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_calendar_item is invalid. Received: " + tag);
                case 10:
                    if ("layout/view_double_text_0".equals(tag)) {
                        return new DoubleTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_double_text is invalid. Received: " + tag);
                case 11:
                    if ("layout/view_key_0".equals(tag)) {
                        return new KeyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_key is invalid. Received: " + tag);
                default:
                    // Only reached if the table and these cases drift apart, since every number
                    // stored in the table has a case.
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The array form never builds a binding: it returns null when there are no views, the
        // layout is unknown or the first view is tagged, and it throws when a known layout's first
        // view is untagged.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when the layout is known and views[0] has no tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Root tag to layout id, the reverse of the tags checked above.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>(11);

    static {
        // Keys must match the strings getDataBinder compares, or a tag would bind but not map back
        // to its layout.
        LAYOUT_IDS_BY_TAG.put("layout/activity_main_0", R.layout.activity_main);
        LAYOUT_IDS_BY_TAG.put("layout/fragment_calculator_0", R.layout.fragment_calculator);
        LAYOUT_IDS_BY_TAG.put("layout/fragment_date_picker_0", R.layout.fragment_date_picker);
        LAYOUT_IDS_BY_TAG.put("layout/fragment_days_picker_0", R.layout.fragment_days_picker);
        LAYOUT_IDS_BY_TAG.put("layout/fragment_info_0", R.layout.fragment_info);
        LAYOUT_IDS_BY_TAG.put("layout/fragment_purchase_0", R.layout.fragment_purchase);
        LAYOUT_IDS_BY_TAG.put("layout/purchase_item_0", R.layout.purchase_item);
        LAYOUT_IDS_BY_TAG.put("layout/view_calendar_0", R.layout.view_calendar);
        LAYOUT_IDS_BY_TAG.put("layout/view_calendar_item_0", R.layout.view_calendar_item);
        LAYOUT_IDS_BY_TAG.put("layout/view_double_text_0", R.layout.view_double_text);
        LAYOUT_IDS_BY_TAG.put("layout/view_key_0", R.layout.view_key);
    }

    /**
     * Variable names by id, as the bindings pass them to notifyPropertyChanged.
     */
    private static final String[] VARIABLE_NAMES = {"_all", "calendarViewModel", "item", "clickListener", "viewModel"};

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // The null check comes before unboxing, so a missing or unknown tag gives 0, the same
        // value INTERNAL_LAYOUT_ID_LOOKUP reports for absent layouts.
        Integer layoutId = tag == null ? null : LAYOUT_IDS_BY_TAG.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        // Ids index VARIABLE_NAMES directly: 1 gives calendarViewModel and 4 gives viewModel, the
        // ids the calculator binding notifies; anything outside 0 to 4 gives null.
        return id >= 0 && id < VARIABLE_NAMES.length ? VARIABLE_NAMES[id] : null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // Returned so the library also registers its own base adapters mapper alongside this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
