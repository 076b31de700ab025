/*
 * Formats a zero-padded date and time; year(7) gives "0007", and time(9, 5, 30) gives "09:05:30".
 */
package com.ibm.oti.util;

public class Print {

public Print() {
}

public static String year(int year) {
  return new StringBuffer()
              .append( (year<1000)?("0"):("") )
              .append( (year<100)?("0"):("") )
              .append( (year<10)?("0"):("") )
              .append( (year) ).toString();
}

public static String time(int hour, int minute, int second) {
  return new StringBuffer()
              .append((hour<10)?("0"):("")).append(hour).append((minute<10)?(":0"):(":")).append(minute).append((second<10)?(":0"):(":")).append(second).toString();
}

}
