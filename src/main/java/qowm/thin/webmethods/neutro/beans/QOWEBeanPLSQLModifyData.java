/*
 * Pairs an int codseqpers with a QOWEBeanPLSQLError object. The no-argument constructor leaves
 * codseqpers at 0 and the error null, so callers must check the error for null before reading its
 * strings.
 */
package qowm.thin.webmethods.neutro.beans;

public class QOWEBeanPLSQLModifyData {
 
  private int codseqpers ;
  private QOWEBeanPLSQLError qoweerror = null;
  
	public int getCodseqpers() {
		return codseqpers;
	}
	public void setCodseqpers(int codseqpersi) {
		this.codseqpers = codseqpersi;
	}
	public QOWEBeanPLSQLError getQoweerror() {
		return qoweerror;
	}
	public void setQoweerror(QOWEBeanPLSQLError qoweerrori) {
		this.qoweerror = qoweerrori;
	}
	/**
	 * Both values are stored as given, and the error object is shared with the caller rather than
	 * copied.
	 */
	public QOWEBeanPLSQLModifyData(int codseqpersi,QOWEBeanPLSQLError qoweerrori) {
	  super();	
    this.codseqpers = codseqpersi;
    this.qoweerror = qoweerrori;
	}
	 public QOWEBeanPLSQLModifyData() {
	  super();	
    codseqpers = 0;
    qoweerror = null;
  }
  
}
