/*
 * Stand-in for the process engine client API: hands out engine clients. Every client shares the
 * one in-memory engine of the JVM.
 */
package qowm.bpmapi.factories;

import java.util.Properties;
import qowm.bpmapi.beans.QOWMCxTraceInfo;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;

public class QOWMBPMAPIFactory {

	/**
	 * A client whose caller is user. The configuration is checked on each engine call, which
	 * throws QOWMTechnicalException while it cannot be used.
	 */
	public static QOWMBPMAPIInt getInstance(String user, QOWMCxTraceInfo traceInfo, Properties properties) { return new QOWMBPMAPIEngine(user, traceInfo, properties); }
}
