/*
 * Saves and loads a GraphState under a caller-chosen string tag.
 */
package app.graph;

import com.pririrex.graph.GraphState;

public interface GraphStorage {
   void save(GraphState graphState, String tag);

   GraphState load(String tag);
}
