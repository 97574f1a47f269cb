/*
 * Callback that receives a data range together with its list of event groups.
 */
package callbacks;

import app.chart2.DataRange;
import app.chart2.EventGroup;

import java.util.List;

public interface DataCallback {

   void onResult(DataRange dataRange, List<EventGroup> bleNgpPeriodics);
}
