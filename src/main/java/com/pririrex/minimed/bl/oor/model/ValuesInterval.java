/*
 * Answers whether a value lies in a range at a given decimal scale.
 */
package com.pririrex.minimed.bl.oor.model;

import com.pririrex.minimed.common.DoNotObfuscate;

@DoNotObfuscate
public interface ValuesInterval {

    boolean contains(double value, int scale);

}
