/*
 * Persists a GraphState into SharedPreferences as one entry per field, with the tag appended to
 * each key so several graphs can share one preferences file. save writes the range, limits and
 * viewport flag, then either writes or removes the three selected-point entries. load rebuilds the
 * state only when a range begin is stored. It reads each value through typed getters that fall
 * back to a default rather than throwing when an entry holds another type.
 */
package app.graph;

import android.content.SharedPreferences;

import com.pririrex.graph.GraphState;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.GraphEventType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharedPreferencesGraphStorage implements GraphStorage {
   private static final Logger LOGGER = LoggerFactory.getLogger("SharedPreferencesGraphStorage");
   private final SharedPreferences preferences;

   public SharedPreferencesGraphStorage(SharedPreferences preferences) {
      this.preferences = preferences;
   }

   private SharedPreferences.Editor edit() {
      return this.preferences.edit();
   }

   /**
    * Like the getters below, returns defaultValue when the key is missing, or after logging when
    * the stored value has another type and the read throws ClassCastException.
    */
   private boolean getBoolean(String key, boolean defaultValue) {
      try {
         defaultValue = this.preferences.getBoolean(key, defaultValue);
      } catch (ClassCastException e) {
         LOGGER.error("Error getting {}: {}", key, e);
      }
      return defaultValue;
   }

   private float getFloat(String key, float defaultValue) {
      try {
         defaultValue = this.preferences.getFloat(key, defaultValue);
      } catch (ClassCastException e) {
         LOGGER.error("Error getting {}: {}", key, e);
      }
      return defaultValue;
   }

   /**
    * A null tag adds no suffix; for key "range_begin" and tag "main" the result is
    * "range_beginmain".
    */
   private static String getKey(String key, String tag) {
      return key + (tag == null ? "" : tag);
   }

   private long getLong(String key, long defaultValue) {
      try {
         defaultValue = this.preferences.getLong(key, defaultValue);
      } catch (ClassCastException e) {
         LOGGER.error("Error getting {}: {}", key, e);
      }
      return defaultValue;
   }

   private String getString(String key, String defaultValue) {
      try {
         defaultValue = this.preferences.getString(key, defaultValue);
      } catch (ClassCastException e) {
         LOGGER.error("Error getting {}: {}", key, e);
      }
      return defaultValue;
   }

   /**
    * -1 doubles as the missing marker, so a stored range begin of exactly -1 reads as no saved
    * state.
    */
   private boolean hasRange(String tag) {
      return this.getLong(getKey("range_begin", tag), -1L) != -1L;
   }

   @Override
   public void save(GraphState graphState, String tag) {
      this.edit().putLong(getKey("range_begin", tag), graphState.dataRange.getBegin()).putLong(getKey("range_end", tag), graphState.dataRange.getEnd()).putLong(getKey("min_limit", tag), graphState.minHorizontalRangeLimit).putLong(getKey("max_limit", tag), graphState.maxHorizontalRangeLimit).putBoolean(getKey("move_viewport", tag), graphState.moveViewPort).apply();
      // With no selection the three entries are removed, so a later load cannot restore a stale
      // point; this is a second apply, separate from the range write.
      if(graphState.selectedPoint != null) {
         this.edit().putLong(getKey("selected_point_horizontal_position", tag), graphState.selectedPoint.getHorizontalPosition()).putFloat(getKey("selected_point_vertical_position", tag), graphState.selectedPoint.getVerticalPosition()).putString(getKey("selected_point_type", tag), graphState.selectedPoint.getType().toString()).apply();
      } else {
         this.edit().remove(getKey("selected_point_horizontal_position", tag)).remove(getKey("selected_point_vertical_position", tag)).remove(getKey("selected_point_type", tag)).apply();
      }

   }

   @Override
   public GraphState load(String tag) {
      // Without a stored range begin there is nothing to restore, and the caller gets null.
      if(!this.hasRange(tag)) {
         return null;
      }

      DataRange range = new DataRange(this.getLong(getKey("range_begin", tag), 0L), this.getLong(getKey("range_end", tag), 0L));
      GraphEventType type;
      if(this.preferences.contains(getKey("selected_point_type", tag))) {
         // valueOf throws for a stored name that is not a GraphEventType constant, and for null when
         // the stored value is not a string.
         type = GraphEventType.valueOf(this.getString(getKey("selected_point_type", tag), null));
      } else {
         type = null;
      }

      // -1 is the missing marker for both positions, so a stored vertical position of -1.0 or a
      // horizontal position of -1 drops the point.
      float verticalPosition = this.getFloat(getKey("selected_point_vertical_position", tag), -1.0F);
      long horizontalPosition = this.getLong(getKey("selected_point_horizontal_position", tag), -1L);
      // A selected point is restored only when all of its parts were stored.
      DataPoint selectedPoint;
      if(type != null && horizontalPosition != -1L && Float.compare(verticalPosition, -1.0F) != 0) {
         selectedPoint = new DataPoint(type, verticalPosition, horizontalPosition);
      } else {
         selectedPoint = null;
      }

      return new GraphState(range, this.getLong(getKey("min_limit", tag), 0L), this.getLong(getKey("max_limit", tag), 0L), this.getBoolean(getKey("move_viewport", tag), false), selectedPoint);
   }
}
