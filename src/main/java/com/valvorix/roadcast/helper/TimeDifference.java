/*
 * Turns the gap between two timestamps into a short "N unit ago" label using the largest whole
 * unit that fits. The constructor does all the work. It takes the absolute difference, so argument
 * order does not matter, then tests years, days, hours and minutes in that order. It stores only
 * the chosen count in its field and leaves the others at zero. The past flag only changes what
 * happens below one minute. getDifferenceString returns the label; the setters just overwrite
 * fields and do not recompute it.
 */
package com.valvorix.roadcast.helper;

/**
 * Class: TimeDifference
 * Performed: Calculate and processes item's last updated time
 * Declarations: getters and setters for time difference
 */
public class TimeDifference {

    /**
     * At most one of these counts is set per instance, matching the unit shown in
     * differenceString.
     */
    int years, months, days, hours, minutes, seconds;
    String differenceString;

    public TimeDifference(long startTimeMillis, long endTimeMillis, boolean past) {
        long diff;
        // Subtracting the smaller value from the larger keeps diff non-negative; start 10,000 with
        // end 4,000 and the reverse both give 6,000.
        if (startTimeMillis > endTimeMillis) {
            diff = startTimeMillis - endTimeMillis;
        } else {
            diff = endTimeMillis - startTimeMillis;
        }
        String yr = " Yr";
        String yrs = " Yrs";
        String day = " Day";
        String daysText = " Days";
        String hr = " Hr";
        String hrs = " Hrs";
        String min = " Min";
        String mins = " Mins";
        String sec = " Sec";
        String secs = " Secs";
        if (past) {
            if (diff >= 0) {
                // Each count is diff divided by the unit's length in milliseconds, kept as a
                // fraction. The year count uses the divisor 9.4608E11, so it reaches 1 only once
                // diff is at least 9.4608E11 ms.
                float dayCount = (float) diff / (24 * 60 * 60 * 1000);
                float hourCount = (float) diff / (60 * 60 * 1000);
                float minCount = (float) diff / (60 * 1000);
                float yearCount = (float) diff / 9.4608E11F;
                // Counts below 1 become 0 and larger ones are truncated, so the first unit with a
                // count of at least 1 wins. Example: 7,500,000 ms gives about 0.087 days, which
                // becomes 0, then 2.08 hours, which becomes 2, so the label is "2 Hrs ago".
                yearCount = (int) ((yearCount >= 1) ? yearCount : 0);
                if (yearCount > 0) {
                    years = (int) (yearCount);
                    // The plural suffix is used for every count except exactly 1, so 1 gives "1 Yr
                    // ago" and 3 gives "3 Yrs ago".
                    setDifferenceString(years + ((years != 1) ? yrs : yr) + " ago");
                } else {
                    dayCount = (int) ((dayCount >= 1) ? dayCount : 0);
                    if (dayCount > 0) {
                        days = (int) (dayCount);
                        setDifferenceString(days + ((days != 1) ? daysText : day) + " ago");
                    } else {
                        hourCount = (int) ((hourCount >= 1) ? hourCount : 0);
                        if (hourCount > 0) {
                            hours = (int) (hourCount);
                            setDifferenceString(hours + ((hours != 1) ? hrs : hr) + " ago");
                        } else {
                            minCount = (int) ((minCount >= 1) ? minCount : 0);
                            if (minCount > 0) {
                                minutes = (int) (minCount);
                                setDifferenceString(minutes + ((minutes != 1) ? mins : min) + " ago");
                            } else {
                                // In past mode anything under one minute, for example 59,999 ms,
                                // is shown as "0 Min ago".
                                setDifferenceString("0 Min ago");
                            }
                        }
                    }
                }
            }
        } else {
            if (diff >= 0) {
                float dayCount = (float) diff / (24 * 60 * 60 * 1000);
                float hourCount = (float) diff / (60 * 60 * 1000);
                float minCount = (float) diff / (60 * 1000);
                float secCount = (float) diff / 1000;
                float yearCount = (float) diff / 9.4608E11F;
                yearCount = (int) ((yearCount >= 1) ? yearCount : 0);
                if (yearCount > 0) {
                    years = (int) (yearCount);
                    setDifferenceString(years + ((years != 1) ? yrs : yr) + " ago");
                } else {
                    dayCount = (int) ((dayCount >= 1) ? dayCount : 0);
                    if (dayCount > 0) {
                        days = (int) (dayCount);
                        setDifferenceString(days + ((days != 1) ? daysText : day) + " ago");
                    } else {
                        hourCount = (int) ((hourCount >= 1) ? hourCount : 0);
                        if (hourCount > 0) {
                            hours = (int) (hourCount);
                            setDifferenceString(hours + ((hours != 1) ? hrs : hr) + " ago");
                        } else {
                            minCount = (int) ((minCount >= 1) ? minCount : 0);
                            if (minCount > 0) {
                                minutes = (int) (minCount);
                                setDifferenceString(minutes + ((minutes != 1) ? mins : min) + " ago");
                            } else {
                                // Below one minute the seconds are truncated: 45,500 ms gives "45
                                // Secs ago" and 1,000 ms gives "1 Sec ago". Under one second gives
                                // "0 Secs ago", because only a count of exactly 1 takes the
                                // singular.
                                secCount = (int) ((secCount >= 1) ? secCount : 0);
                                if (secCount >= 0) {
                                    seconds = (int) (secCount);
                                } else {
                                    seconds = 1;
                                }
                                setDifferenceString(seconds + ((seconds == 1) ? sec : secs) + " ago");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to "N/A" when no label has been set.
     */
    public String getDifferenceString() {
        return differenceString == null ? "N/A" : differenceString;
    }

    public void setDifferenceString(String differenceString) {
        this.differenceString = differenceString;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
