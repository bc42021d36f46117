package qowm.thin.webmethods.neutro.beans;

import java.util.Date;

/**
 * Class that stores the two options we have to specify time period:
 * <code>absoluteTime</code> or <code>deltaTime</code>
 * 
 *
 */
public class QOWMCxSuspensionPeriod { 
  
  Date absoluteTime = null;
  QOWMCxDeltaTime deltaTime = null;
  
  /**
   * Each constructor sets only one of the two fields and the other stays null, so at most one
   * getter returns a value.
   */
  public QOWMCxSuspensionPeriod(Date suspensionEndDate) {
    absoluteTime = suspensionEndDate;
  }
  
  public QOWMCxSuspensionPeriod(QOWMCxDeltaTime deltaTime) {
    this.deltaTime = deltaTime;
  }
  
  public Date getAbsoluteTime() {
    return absoluteTime;
  }
  
  public QOWMCxDeltaTime getDeltaTime() {
    return deltaTime;
  }
  
}
