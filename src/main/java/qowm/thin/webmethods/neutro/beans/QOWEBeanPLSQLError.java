/*
 * Holds a pair of strings, nerror and serror, set together by the two-argument constructor or one
 * at a time by the setters; the no-argument constructor leaves both null.
 */
package qowm.thin.webmethods.neutro.beans;

public class QOWEBeanPLSQLError {
 
  private String nerror = null;
  private String serror = null;

	public String getNerror() {
		return nerror;
	}

	public void setNerror(String nerrori) {
		this.nerror = nerrori;
	}

	public String getSerror() {
		return serror;
	}

	public void setSerror(String serrori) {
		this.serror = serrori;
	}

	public QOWEBeanPLSQLError(String nerrori,String serrori) {
	  super();	
    this.nerror = nerrori;
    this.serror = serrori;
	}

	public QOWEBeanPLSQLError() {
	  super();	
    nerror = null;
    serror = null;
  }
  
}
