public class What {

   
   public static void main(String args[]) {
	   // Prints three identification lines, each starting with the @(#) marker.
	   System.out.println("@(#)/repo/cpp.sub.3/control/control_dm/security_ma_if security_ma_if jvm\n"+
			   "@(#)CXA1103235 R108AX1 2022-04-21 14:21:19 CEST 0a78c577-c792db8a-4c3e\n"+
			   "@(#)git-rev:04da59200b07adca09587353ebcf1dff391828ca");
   }
}
