/*
 * Stand-in for the process engine client API: the receiver of the engine client's trace lines.
 */
package qowm.bpmapi.utils;

public interface QOWMLogProviderInt {

	void trace(String message, int level);
}
