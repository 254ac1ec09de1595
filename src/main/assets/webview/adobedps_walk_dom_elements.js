// Defines walkDomElements(root, visit): calls visit on root and every element below it, depth first.
window.walkDomElements = function (root, visit) {
	visit(root);
	for (var child = root.firstElementChild; child; child = child.nextElementSibling)
		window.walkDomElements(child, visit);
};
