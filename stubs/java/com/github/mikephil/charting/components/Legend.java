// Stand-in for com.github.mikephil.charting.components.Legend (not served by any registry): the legend
// only records whether it is enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
