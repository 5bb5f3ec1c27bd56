// Stand-in for the platform TV manager's signal timing value object.
package com.selnelor.android.tvapi.vo;

public class TimingInfo {
}
